/*
 * Holds an empty request and a response of user level figures, all as strings, so callers parse
 * amounts and the ratio themselves; the constructor creates both holders.
 */
package com.dormevik.app.core.model;

import com.dormevik.app.core.base.BaseModel;

public class QryUsrLvlInf extends BaseModel<QryUsrLvlInf.Request, QryUsrLvlInf.Response> {
	public QryUsrLvlInf() {
		request = new Request();
		response = new Response();
	}
	public class Request {
		
	}

	public class Response {
		
		public String usrLvl;//用户等级
		public String nextLvl;//下一等级
		public String proportion;//升级比例
		public String difceAmt;//差异金额
		public String usrAmt;//已消费金额
		public String scaleMax;//近似百分比分母
	}			
}
