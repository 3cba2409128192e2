/*
 * Builds a graph from Neo4j's JSON response by walking the first element of results. Every node id
 * of every data entry goes in through the subclass's addNode, and only then is every relationship
 * added through addEdge, weighted or not. Because all nodes are added before any edge, an edge may
 * join nodes that come from different data entries.
 */
package com.rendazo.graph;

import com.rendazo.graph.inter.SWGraph;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

public abstract class AbstractSWGraph implements SWGraph{

	/**
	 * 加载ＮＥＯ４ｊ输出的Ｊｓｏｎ数据，包含权重标签
	 * @param jsonString
	 */
	@Override
	public SWGraph loadSWGraphFromNeo4jJson(String jsonString,String weightLabel){
		JSONObject jsonObject = JSONObject.fromObject(jsonString);  
        JSONArray jsonArray = (JSONArray) jsonObject.get("results");  
        JSONObject jsonResults = JSONObject.fromObject(jsonArray.get(0));  
        // Only results[0] is read; each data entry carries a graph object holding nodes and
        // relationships.
        JSONArray jsonData= (JSONArray) jsonResults.get("data");
        
      //记载节点
        for (int i = 0; i < jsonData.size(); i++) {  
            JSONObject jsonDataElement = jsonData.getJSONObject(i);
            JSONObject jsonGraphElement = (JSONObject) jsonDataElement.get("graph");
            JSONArray jsonNodeElement = jsonGraphElement.getJSONArray("nodes");
            
            for(int j = 0;j<jsonNodeElement.size();j++){
            	String nodeID = jsonNodeElement.getJSONObject(j).getString("id");
            	addNode(Integer.valueOf(nodeID));
            }
        }
        
        //记载边
      for(int j = 0;j<jsonData.size();j++){
    	  JSONObject jsonDataElement = jsonData.getJSONObject(j);
          JSONObject jsonGraphElement = (JSONObject) jsonDataElement.get("graph");
          JSONArray jsonRelElement = jsonGraphElement.getJSONArray("relationships");
    	  for(int k = 0;k<jsonRelElement.size();k++){
    		  JSONObject relationship = jsonRelElement.getJSONObject(k);

    		  // With a label, each relationship's properties must hold it as an integer string;
    		  // for example, weightLabel "w" with {"w":"3"} adds edge start->end with weight 3.
    		  if(weightLabel != null){

    			  JSONObject properties = relationship.getJSONObject("properties");
    			  String weight = null;
    			  try{

    				  weight = properties.getString(weightLabel);

    			  }catch (Exception e){

    				  System.out.println(
    						  String.format("%d-%d  Without the  propertie '%s' ", relationship.getInt("startNode"),relationship.getInt("endNode"),weightLabel ) );
    				  // A missing property stops the load and yields null, while the nodes and any
    				  // earlier edges stay added to this graph.
    				  return null ;
    			  }
    			  addEdge(relationship.getInt("startNode"),relationship.getInt("endNode"), Integer.valueOf(weight));
    		  }else{
    			  addEdge(relationship.getInt("startNode"),relationship.getInt("endNode"));
    		  }

    	  }
      }
       return this;
	}

}
