package com.amap.api.navi.model;
import java.util.List;

/**
 * Stand-in for a model class of the AMap navigation SDK (its native engine cannot run here): what
 * the navigation code sets and its listeners read; what nobody reads is dropped.
 */
public class IndependInfo {
    private long pathid;
    private List<Integer> startLinkIndex, startStepIndex, endLinkIndex, endStepIndex;

    public long getPathid() { return pathid; }
    public void setPathid(long pathid) { this.pathid = pathid; }
    public List<Integer> getStartLinkIndex() { return startLinkIndex; }
    public void setStartLinkIndex(List<Integer> index) { this.startLinkIndex = index; }
    public List<Integer> getStartStepIndex() { return startStepIndex; }
    public void setStartStepIndex(List<Integer> index) { this.startStepIndex = index; }
    public List<Integer> getEndLinkIndex() { return endLinkIndex; }
    public void setEndLinkIndex(List<Integer> index) { this.endLinkIndex = index; }
    public List<Integer> getEndStepIndex() { return endStepIndex; }
    public void setEndStepIndex(List<Integer> index) { this.endStepIndex = index; }
}
