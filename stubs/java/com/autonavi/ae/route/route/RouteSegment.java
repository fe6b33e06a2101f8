package com.autonavi.ae.route.route;

/**
 * Stand-in for a segment of the AMap navigation engine's route: one link, from one route point to
 * the next; assist action 35 marks a segment that ends at a way point.
 */
public class RouteSegment {

    final RouteLink link;
    final int assistAction;

    public RouteSegment(RouteLink link, int assistAction) {
        this.link = link;
        this.assistAction = assistAction;
    }

    public int getLinkCount() { return 1; }
    public RouteLink getLink(int index) { return link; }
    public double[] getSegCoor() { return link.coor; }
    public int getSegLength() { return link.length; }
    public int getSegTime() { return link.time; }
    public int getAssistAction() { return assistAction; }
    public int getManeuverIconID() { return 9; }
    public int getSegTollCost() { return 0; }
    public int getSegChargeLength() { return 0; }
    public int getTrafficLightNum() { return 0; }
}
