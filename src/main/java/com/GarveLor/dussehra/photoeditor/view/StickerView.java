/*
 * Image overlay whose delete and pick hooks go to an optional operation listener, with a pick
 * reported as an edit and then a bring-to-top.
 */
package com.GarveLor.dussehra.photoeditor.view;

import android.content.Context;

public class StickerView extends OverlayView {

    /**
     * Static, so one flag locks every sticker. While it is set, touchable() is false and touches
     * pass through to the views below.
     */
    public static boolean islock;
    private OperationListener operationListener;

    public StickerView(Context context) {
        super(context);
    }

    public void setOperationListener(OperationListener operationListener) {
        this.operationListener = operationListener;
    }

    @Override
    boolean touchable() {
        return !islock;
    }

    @Override
    void deleteClicked() {
        if (operationListener != null) {
            operationListener.onDeleteClick();
        }
    }

    @Override
    void picked() {
        if (operationListener != null) {
            operationListener.onEdit(this);
            operationListener.onTop(this);
        }
    }

    public interface OperationListener {
        void onDeleteClick();

        void onEdit(StickerView stickerView);

        void onTop(StickerView stickerView);
    }
}
