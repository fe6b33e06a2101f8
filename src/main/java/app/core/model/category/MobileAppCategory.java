/*
 * A plain data holder that pairs a category code with its display name.
 */
package app.core.model.category;

/**
 * The category an app belongs to on the update server.
 */
public class MobileAppCategory {

    public String categoryCode;
    public String categoryName;
}
