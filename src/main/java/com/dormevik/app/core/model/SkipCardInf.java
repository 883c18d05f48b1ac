/*
 * Sends an empty request and receives loginUrl, the URL used to jump to the login page; the
 * constructor creates both holders.
 */
package com.dormevik.app.core.model;

import com.dormevik.app.core.base.BaseModel;

public class SkipCardInf extends BaseModel<SkipCardInf.Request,SkipCardInf.Response>{
	public SkipCardInf(){
		request=new Request();
		response=new Response();
	}
	public class Request {
		
	}
	public class Response {
		public String loginUrl; //登录页面跳转url		
	}			
}
