/*
 * A static field that holds the environment index read by EnvironmentConfig.
 */
package app.tms.driver.core;

public class EnvironmentHolder {

    /**
     * 环境标示
     */
    public static int environment;
}
