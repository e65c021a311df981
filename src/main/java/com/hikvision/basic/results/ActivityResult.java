/*
 * Holds one activity result, the result code plus the returned Intent, so it can travel through an
 * Rx stream as a single value. Two results are equal when their codes match and their Intents are
 * equal by Intent.equals, or both Intents are null.
 */
package com.hikvision.basic.results;

import android.app.Activity;
import android.content.Intent;

public class ActivityResult {
    private int resultCode;
    private Intent data;

    public ActivityResult(int resultCode, Intent data) {
        this.resultCode = resultCode;
        this.data = data;
    }

    public Intent getData() {
        return data;
    }

    public int getResultCode() {
        return resultCode;
    }

    /**
     * Only Activity.RESULT_OK counts as success, so a cancelled result or any custom result code
     * gives false.
     */
    public boolean isOk() {
        return resultCode == Activity.RESULT_OK;
    }

    @Override public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ActivityResult)) return false;

        ActivityResult that = (ActivityResult) o;

        if (resultCode != that.resultCode) return false;
        return data != null ? data.equals(that.data) : that.data == null;

    }

    @Override public int hashCode() {
        int result = resultCode;
        // Combines both fields with the usual 31 multiplier; for example, code -1 with a null
        // Intent gives 31 * -1 + 0 = -31.
        result = 31 * result + (data != null ? data.hashCode() : 0);
        return result;
    }

    @Override public String toString() {
        return "ActivityResult{" +
                "resultCode=" + resultCode +
                ", data=" + data +
                '}';
    }
}
