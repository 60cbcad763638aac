/*
 * Reminds the user that an exchanged item is waiting in a queue and names it in red. After
 * closing, it forwards the go-and-look or cancel choice to the listener.
 */
package com.pritania.dialog;

import com.pritania.entity.TowerPopEntity;

/**
 * Reminds of an exchange waiting in the queue.
 */
public class WarnRankingStrongDialog extends BaseTipDialog {
    public interface Listener {
        void onConfirm();

        void onCancel();
    }

    private TowerPopEntity entity;
    private Listener listener;

    public WarnRankingStrongDialog() {
    }

    public WarnRankingStrongDialog(TowerPopEntity entity) {
        this.entity = entity;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    protected void initView() {
        // A null name gives empty red text rather than the word null; entity itself must be set
        // through the one-arg constructor.
        setTexts("排队提醒", "您兑换的 <font color='#FF0000'>" + (entity.getName() == null ? "" : entity.getName()) + "</font> 正在排队，快去看看吧", "去看看");
    }

    @Override
    protected void onConfirm() {
        if (listener != null) {
            listener.onConfirm();
        }
    }

    @Override
    protected void onCancel() {
        if (listener != null) {
            listener.onCancel();
        }
    }

}
