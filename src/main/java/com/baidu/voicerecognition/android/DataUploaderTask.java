/*
 * Runs one upload on its own thread: it posts a payload to uploader.url and reports the server's
 * error number to the listener. run first builds the body with buildEntity and then sends it with
 * execute, which maps the outcome to a code. The body holds a boundary, an encoded block of device
 * parameters, a second boundary, the raw data and a closing boundary. Another thread may call
 * abort, which sets the flag and aborts the HttpPost. An I/O failure after that gives code 3, and
 * no listener call follows.
 */
package com.baidu.voicerecognition.android;

import android.content.Context;

import com.baidu.android.common.net.NetworkHttpClient;
import com.baidu.android.common.net.NetworkSettings;

import java.io.IOException;
import java.util.UUID;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.ByteArrayBuffer;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

class DataUploaderTask extends Thread {
	final DataUploader uploader;
	private DataUploaderListener listener;
	private boolean aborted;
	private HttpPost post;
	private Context context;
	private byte[] data;

	private DataUploader.Result response;
	/**
	 * Holds the default text used in error logs when no body was read.
	 */
	private String responseText = "no response";

	public DataUploaderTask(DataUploader uploader, Context context,
			byte[] data, DataUploaderListener listener) {
		this.uploader = uploader;
		this.context = context;
		this.data = data;
		this.post = new HttpPost(uploader.url);
		this.listener = listener;
	}

	/**
	 * Expects a body such as {"result":{"err_no":0}}. A missing key throws JSONException, which
	 * execute turns into code 2. The raw text is stored first so that this log can still show it.
	 */
	private DataUploader.Result parseResponse(String jsonResponse)
			throws JSONException {
		this.responseText = jsonResponse;
		SpeechLogger.logD("get response: " + jsonResponse);
		DataUploader.Result response = new DataUploader.Result(this.uploader);
		JSONObject jRes = new JSONObject(jsonResponse);
		jRes = jRes.getJSONObject("result");
		response.errorNo = jRes.getInt("err_no");
		return response;
	}

	private HttpEntity buildEntity() {
		JSONObject json = new JSONObject();
		try {
			String softType = PlatformUtil.getPlatform();
			// The platform string gets "&1" when checkPlatform is true and "&3" otherwise.
			softType += PlatformUtil.checkPlatform(this.context) ? "&1" : "&3";
			json.put("pfm", softType);
			json.put("ver", "1.6.2.0-14415+");
			json.put("uid", UidUtil.getUid(this.context));
			json.put("pdt", String.valueOf(this.uploader.productId));
			// Exactly one of "tok" or "app" is sent, chosen by the uploader's usePackageName flag.
			if (!this.uploader.usePackageName) {
				TokenManager user = TokenManager.getInstance(this.context);
				json.put("tok", user.getToken());
			} else {
				json.put("app", this.context.getPackageName());
			}
			json.put("glb", UUID.randomUUID().toString());
			json.put("idx", -1);
			json.put("fun", String.valueOf(268435456));
			json.put("rtn", "json");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Serialized before "tok" is removed, so the request still carries the token.
		String device_params = json.toString();
		// the token is kept out of the log
		json.remove("tok");
		SpeechLogger.logD("request params: " + json.toString());

		byte[] boudaryBytes = "\r\n----BD**VR++LIB\r\n".getBytes();
		byte[] endBytes = "\r\n----BD**VR++LIB--\r\n".getBytes();
		byte devAuthentication[] = ByteEncoder
				.encode(device_params.getBytes());

		// The first two bytes of the encoded block are overwritten, so the encoder must return at
		// least two bytes.
		devAuthentication[0] = 117;
		devAuthentication[1] = 123;
		// Each boundary is 19 bytes and the end marker is 21 bytes. With 100 data bytes and a
		// 50-byte encoded block, the size is 19*2+100+50+21 = 209.
		int bytesLength = boudaryBytes.length * 2 + data.length;
		bytesLength = bytesLength + devAuthentication.length;
		bytesLength = bytesLength + endBytes.length;
		ByteArrayBuffer bufferRequest = new ByteArrayBuffer(bytesLength);

		bufferRequest.append(boudaryBytes, 0, boudaryBytes.length);

		if (null != devAuthentication) {
			bufferRequest.append(devAuthentication, 0,
					devAuthentication.length);
		}
		bufferRequest.append(boudaryBytes, 0, boudaryBytes.length);
		bufferRequest.append(data, 0, data.length);
		bufferRequest.append(endBytes, 0, endBytes.length);

		ByteArrayEntity entity = new ByteArrayEntity(
				bufferRequest.toByteArray());
		// The declared boundary is "--BD**VR++LIB". Each delimiter line in the body is "--" plus
		// that value, as the multipart format requires.
		entity.setContentType("multipart/form-data; boundary=--BD**VR++LIB");
		return entity;
	}

	// 0: success, 1: network error, 2: bad response, 3: aborted,
	// any other value: the HTTP status code
	private int execute() {
		// A new client is made for each call and closed in the finally block.
		NetworkHttpClient client = new NetworkHttpClient(context, new NetworkSettings(context));
		HttpConnectionParams.setConnectionTimeout(client.getParams(), 30000);
		HttpConnectionParams.setSoTimeout(client.getParams(), 30000);

		String contentType = null;
		try {
			HttpResponse response = client.execute(this.post);

			int statusCode = response.getStatusLine().getStatusCode();
			if (statusCode != 200) {
				return statusCode;
			}
			HttpEntity entity = response.getEntity();
			contentType = entity.getContentType().getValue();
			// Only an exact "text/json" is accepted. A value like "text/json; charset=utf-8" gives
			// code 2.
			if (contentType.equals("text/json")) {
				String jsonResponse = EntityUtils.toString(entity,
						"utf-8");
				this.response = parseResponse(jsonResponse);
				if (this.response == null) {
					SpeechLogger.logE("get bad response: "
							+ this.responseText);
					return 2;
				}
			} else {
				SpeechLogger.logE("parse error, content-type: "
						+ contentType);
				return 2;
			}
		} catch (ClientProtocolException e1) {
			return 1;
		} catch (IOException e2) {
			// Aborting the post makes the blocked request fail with an IOException, so the flag
			// tells an abort apart from a network error.
			return this.aborted ? 3 : 1;
		} catch (JSONException e3) {
			SpeechLogger.logE("get bad response, expect json, get: "
					+ this.responseText);
			return 2;
		} finally {
			client.close();
		}

		// An abort that lands after the response was read still reports 3.
		return this.aborted ? 3 : 0;
	}

	public void abort() {
		this.aborted = true;
		this.post.abort();
	}

	@Override
	public void run() {
		this.post.setEntity(buildEntity());
		int result = execute();
		SpeechLogger.logD("http request task result: " + result);
		// Code 3, or an HTTP status such as 404, produces no listener call; only the result log is
		// written.
		if (result != 3 && listener != null)
			switch (result) {
			case 0:
				SpeechLogger.logD("request success!");
				// Passes the server's err_no, which may itself be 0, 1 or 2 and so may look like
				// this task's own codes.
				this.listener.onCompleted(this.uploader, this.response.errorNo);
				break;
			case 1:
			case 2:
				SpeechLogger.logE("request error!");
				this.listener.onCompleted(this.uploader, result);
			}
	}
}
