/*
 * Wraps every server reply with its status code, message and payload, plus a local error flag kept
 * out of JSON. A parsed response succeeds on code alone; a locally built one is a failure until
 * setError(false) sets code 200. isEmpty looks only at the payload and ignores success, so check
 * isSuccess separately.
 */
package com.lanrevel.live.data;

import com.alibaba.fastjson.annotation.JSONField;
import com.lanrevel.live.data.model.ListItemData;

import java.io.Serializable;
import java.util.Collection;

/**
 * Server envelope {"code":200,"msg":"...","data":{...}}; code 200 means success. Screens also
 * build one locally and mark it with setError.
 */
public class ApiResponse<T> implements Serializable {

    public static final int CODE_SUCCESS = 200;

    @JSONField(name = "code")
    private int code;

    @JSONField(name = "msg")
    private String msg;

    @JSONField(name = "data")
    private T data;

    /**
     * Never read from or written to JSON, so every parsed response starts with error false.
     */
    @JSONField(serialize = false, deserialize = false)
    private boolean error;

    public ApiResponse() {
    }

    public ApiResponse(String msg) {
        this.msg = msg;
        // code stays 0 as well, so isSuccess is false on both counts.
        this.error = true;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    /**
     * Marks a locally built response; false also makes it a success (code 200).
     */
    public void setError(boolean error) {
        this.error = error;
        if (!error) {
            code = CODE_SUCCESS;
        }
    }

    @JSONField(serialize = false)
    public boolean isSuccess() {
        // Both conditions are needed: {"code":500} parsed from the server has error false but
        // still fails the code check.
        return !error && code == CODE_SUCCESS;
    }

    @JSONField(serialize = false)
    public boolean isError() {
        return !isSuccess();
    }

    /**
     * No data, an empty list, or a page without items.
     */
    @JSONField(serialize = false)
    public boolean isEmpty() {
        if (data == null) {
            return true;
        }
        // An empty List or Set payload counts as empty; any other non-null object, such as a
        // single model, does not.
        if (data instanceof Collection) {
            return ((Collection<?>) data).isEmpty();
        }
        // A ListItemData page counts by its items: a page with items null or [] is empty although
        // data itself is not null.
        if (data instanceof ListItemData) {
            Collection<?> items = ((ListItemData<?>) data).getItems();
            return items == null || items.isEmpty();
        }
        return false;
    }
}
