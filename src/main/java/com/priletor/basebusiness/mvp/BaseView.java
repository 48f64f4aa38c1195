package com.priletor.basebusiness.mvp;

/**
 * A business screen's view.
 */
public interface BaseView extends com.priletor.core.base.view.BaseView {
}
