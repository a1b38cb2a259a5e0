// Stand-in for com.miguelbcr.ui.rx_paparazzo2.entities.Response (RxPaparazzo, not served by the registry):
// what a selection emits: the UI that asked, the activity result code and the data.
package com.miguelbcr.ui.rx_paparazzo2.entities;

public class Response<T, D> {

    private final T targetUI;
    private final int resultCode;
    private final D data;

    public Response(T targetUI, int resultCode, D data) {
        this.targetUI = targetUI;
        this.resultCode = resultCode;
        this.data = data;
    }

    public D data() {
        return data;
    }

    /** Activity.RESULT_OK when something was picked, else the picker's result code (e.g. RESULT_CANCELED). */
    public int resultCode() {
        return resultCode;
    }

    /** The fragment the selection was started for. */
    public T targetUI() {
        return targetUI;
    }
}
