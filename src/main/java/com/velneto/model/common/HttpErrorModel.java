/*
 * Carries a response status as message, data and state strings. It also defines marker substrings
 * that mark a raw JSON response as successful: state or code 200, written as a number or a quoted
 * string, or a body that opens with an appurl key. createError builds the fallback failure value.
 */
package com.velneto.model.common;

/**
 * Des 状态码对象
 */
public class HttpErrorModel {
    private String msg;
    private String data;
    private String state;

    /**
     * Matching is by substring. STR2, STR3 and STR5 also fix the key as the first one in the
     * object, because they start with the opening brace.
     */
    public static final String HTTP_ERROR_CONTAINS_STR = "\"state\":200";
    public static final String HTTP_ERROR_CONTAINS_STR2 = "{\"state\":\"200\"";
    public static final String HTTP_ERROR_CONTAINS_STR3 = "{\"appurl\"";
    public static final String HTTP_ERROR_CONTAINS_STR4 = "\"code\":200";
    public static final String HTTP_ERROR_CONTAINS_STR5 = "{\"code\":\"200\"";


    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getMsg() {
        return msg;
    }

    public String getData() {
        return data;
    }

    public String getState() {
        return state;
    }

    public HttpErrorModel(String msg, String data, String state) {
        this.msg = msg;
        this.data = data;
        this.state = state;
    }

    public static HttpErrorModel createError() {
        // Builds a new object on each call, with a fixed network-error message, empty data and
        // state "500".
        return new HttpErrorModel("网络异常", "", "500");
    }

}
