/*
 * An RxJava error consumer that captures the arguments of one task poll: period, unit, task id,
 * URL, type and result callback. When the poll stream fails, it passes them with the throwable to
 * the static BasePhotoViewModel.dispatchPollError, and that method decides what happens next.
 */
package com.ai.photoart.fx.ui.photo.basic;

import java.util.concurrent.TimeUnit;

import io.reactivex.functions.Consumer;

/**
 * Handles a failed poll of a generation task: hands the error back to the view model, which polls again.
 */
class PollErrorHandler implements Consumer<Throwable> {

    private final BasePhotoViewModel<?, ?> model;

    private final long period;

    private final TimeUnit unit;

    private final String taskId;

    private final String taskUrl;

    private final String taskType;

    private final BasePhotoViewModel.ResultCallback resultCallback;

    PollErrorHandler(BasePhotoViewModel<?, ?> model, long period, TimeUnit unit, String taskId, String taskUrl,
                     String taskType, BasePhotoViewModel.ResultCallback resultCallback) {
        this.model = model;
        this.period = period;
        this.unit = unit;
        this.taskId = taskId;
        this.taskUrl = taskUrl;
        this.taskType = taskType;
        this.resultCallback = resultCallback;
    }

    /**
     * Every field is final, so each call forwards the same task arguments together with the new
     * throwable.
     */
    @Override
    public void accept(Throwable throwable) {
        BasePhotoViewModel.dispatchPollError(model, period, unit, taskId, taskUrl, taskType, resultCallback, throwable);
    }
}
