package app.driver.task.callback;

import com.obvelix.tms.driver.bean.Reason;

import java.util.List;

import app.driver.mvp.BaseView;

/**
 * Reason picker whose chosen type and reason, input text and business type live in the view and
 * are read back.
 */
public interface ReasonView extends BaseView {

    int getBusinessType();

    void setReasons(List<Reason> reasons);

    void clearReasons();

    void appendReasons(List<Reason> reasons);

    String getInputText();

    int getReasonId();

    int getTypeId();

}
