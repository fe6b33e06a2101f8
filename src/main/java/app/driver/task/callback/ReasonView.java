package app.driver.task.callback;

import com.obvelix.tms.driver.bean.Reason;

import java.util.List;

import app.driver.mvp.BaseView;

/**
 * Reason picker whose selection, input text and paging values live in the view and are read back.
 */
public interface ReasonView extends BaseView {

    int getSelectedPosition();

    void setReasons(List<Reason> reasons);

    void clearReasons();

    void appendReasons(List<Reason> reasons);

    String getInputText();

    int getPageIndex();

    int getPageSize();

}
