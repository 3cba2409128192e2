// Stands in for a Neo4j server: runs a real Neo4j 5 in this JVM through neo4j-harness, with its
// HTTP API on 127.0.0.1 and the port given (7474 by default), Bolt off and authentication off.

import org.neo4j.configuration.GraphDatabaseSettings;
import org.neo4j.configuration.connectors.BoltConnector;
import org.neo4j.configuration.connectors.HttpConnector;
import org.neo4j.configuration.helpers.SocketAddress;
import org.neo4j.harness.Neo4j;
import org.neo4j.harness.Neo4jBuilders;

public class Neo4jStandIn {

    public static void main(String[] args) throws InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 7474;
        Neo4j neo4j = Neo4jBuilders.newInProcessBuilder()
                .withConfig(HttpConnector.enabled, true)
                .withConfig(HttpConnector.listen_address, new SocketAddress("127.0.0.1", port))
                .withConfig(BoltConnector.enabled, false)
                .withConfig(GraphDatabaseSettings.auth_enabled, false)
                .build();
        Runtime.getRuntime().addShutdownHook(new Thread(neo4j::close));
        System.out.println("Neo4j stand-in ready at " + neo4j.httpURI());
        Thread.currentThread().join();
    }
}
