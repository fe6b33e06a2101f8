/*
 * Plain holder of one int flag; a new instance, as NaviUtils.createConfig makes, starts at 0.
 */
package app.navi.route;

/**
 * Whether exception logs may be updated (1) or not (0).
 */
public class ExceptionLogConfig {

    public int updateFlag;
}
