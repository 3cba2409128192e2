/*
 * Plain holder pairing an object with its in-degree and out-degree as untyped Objects, each null
 * until its setter is called, with no checks on what is stored.
 */
package algorithm;

public class Result {

	private Object obj;
	private Object inDegree;
	private Object outDegree;
	
	public Object getObj() {
		return obj;
	}

	public void setObj(Object obj) {
		this.obj = obj;
	}

	public Object getInDegree() {
		return inDegree;
	}
	
	public Object getOutDegree() {
		return outDegree;
	}
	
	public void setInDegree(Object inDegree) {
		this.inDegree = inDegree;
	}
	
	public void setOutDegree(Object outDegree) {
		this.outDegree = outDegree;
	}

}
