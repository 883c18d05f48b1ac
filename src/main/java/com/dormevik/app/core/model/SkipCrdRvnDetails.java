/*
 * Sends an empty request and receives a single ordUrl string; the constructor creates both holders
 * so neither is null.
 */
package com.dormevik.app.core.model;

import com.dormevik.app.core.base.BaseModel;

public class SkipCrdRvnDetails extends BaseModel<SkipCrdRvnDetails.Request,SkipCrdRvnDetails.Response>{
	public SkipCrdRvnDetails(){
		request=new Request();
		response=new Response();
	}
	public class Request {
		
	}
	public class Response {
		public String ordUrl; 
	}			
}
