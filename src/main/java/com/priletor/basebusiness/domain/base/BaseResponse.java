/*
 * Holds one decoded API answer: the bid and status codes, a message and a payload of type T, all
 * read and written through plain accessors.
 */
package com.priletor.basebusiness.domain.base;

import java.io.Serializable;

/**
 * Common envelope of every API answer: bid, status, message and the typed data. Status 0 is success.
 */
public class BaseResponse<T> implements Serializable {

    private int bid;
    private int status;
    private String message;
    private T data;

    public boolean isSuccess() {
        return status == 0;
    }

    public int getBid() {
        return bid;
    }

    public void setBid(int bid) {
        this.bid = bid;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // Builds a debug string from all four fields; data uses its own toString, and a null
        // message or data prints as "null".
        return "bid=" + bid + ", status=" + status + ", message=" + message + ", data=" + data;
    }
}
