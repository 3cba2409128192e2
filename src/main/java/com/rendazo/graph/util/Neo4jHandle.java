/*
 * Sends Cypher statements to Neo4j's HTTP transactional endpoint. Each call is a single POST that
 * opens and commits its own transaction. The constructor builds the URL and the Basic auth header
 * once. commit wraps the statement and its parameters into the JSON body, asks for graph-format
 * results and reads the reply even when the status is an error. It returns the raw text, after
 * logging any errors field it finds.
 */
package com.rendazo.graph.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

//通过Neo4j的HTTP接口执行Cypher语句
public class Neo4jHandle {

    private String url;
    private String authorization;

    public Neo4jHandle(String user, String password, String ip, String port) {
        // The URL points at the commit endpoint of the database named neo4j, so there is no
        // transaction that spans calls.
        this.url = String.format("http://%s:%s/db/neo4j/tx/commit", ip, port);
        // The header is user:password in UTF-8, Base64-encoded, as Basic auth requires.
        this.authorization = "Basic " + Base64.getEncoder()
                .encodeToString((user + ":" + password).getBytes(StandardCharsets.UTF_8));
    }

    //执行Cypher语句，返回graph格式的json结果
    public String getCypherResult(String cypher) throws IOException {
        // An empty JSON object means the statement has no parameters.
        return commit(cypher, new JSONObject());
    }

    //将PageRank值写入节点属性pagerank，key为节点id
    public String insertNeo4j(Map<String, Double> pageRank) throws IOException {
        JSONArray ranks = new JSONArray();
        for (Map.Entry<String, Double> entry : pageRank.entrySet()) {
            JSONObject rank = new JSONObject();
            // Keys must parse as long. Otherwise Long.valueOf throws before any request is sent.
            // The query matches on the internal id(n), so ids with no node are silently skipped.
            rank.put("id", Long.valueOf(entry.getKey()));
            rank.put("value", entry.getValue());
            ranks.add(rank);
        }
        JSONObject parameters = new JSONObject();
        parameters.put("ranks", ranks);
        return commit("UNWIND $ranks AS rank MATCH (n) WHERE id(n) = rank.id SET n.pagerank = rank.value", parameters);
    }

    private String commit(String cypher, JSONObject parameters) throws IOException {
        JSONObject statement = new JSONObject();
        statement.put("statement", cypher);
        statement.put("parameters", parameters);
        // The "graph" format makes each result row carry nodes and relationships instead of plain
        // columns.
        statement.put("resultDataContents", new String[]{"graph"});
        JSONObject body = new JSONObject();
        body.put("statements", new JSONObject[]{statement});

        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Authorization", authorization);
        connection.setRequestProperty("Content-Type", "application/json");
        connection.setRequestProperty("Accept", "application/json;charset=UTF-8");
        // The body must be written before getResponseCode, which completes the request.
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        ByteArrayOutputStream result = new ByteArrayOutputStream();
        // For status 400 and above the body is in the error stream, so the reply text is read
        // either way.
        try (InputStream input = connection.getResponseCode() < 400
                ? connection.getInputStream() : connection.getErrorStream()) {
            input.transferTo(result);
        } finally {
            connection.disconnect();
        }
        String response = result.toString(StandardCharsets.UTF_8);
        JSONArray errors = JSONObject.fromObject(response).optJSONArray("errors");
        // Errors are only logged and the response is still returned, so callers must inspect it
        // themselves.
        if (errors != null && !errors.isEmpty()) {
            LogPrint.printInfo("Neo4j返回错误: %s", errors.toString());
        }
        return response;
    }
}
