/*
 * Carries one vehicle-number id plus bag count, weight and volume as a mutable request object. All
 * four fields are public, so the getters and setters are optional. The numeric-looking values are
 * kept as strings and never parsed or checked here.
 */
package com.obvelix.tms.driver.bean;

public class AddOrderVehicleReq {
    /**
     * A primitive int, so an unset id reads as 0 rather than null.
     */
    public int vehicleNoId;
    public String bagNum;
    public String weight;
    public String volume;

    public String getBagNum() {
        return bagNum;
    }

    public int getVehicleNoId() {
        return vehicleNoId;
    }

    public String getVolume() {
        return volume;
    }

    public String getWeight() {
        return weight;
    }

    public void setBagNum(String bagNum) {
        this.bagNum = bagNum;
    }

    public void setVehicleNoId(int vehicleNoId) {
        this.vehicleNoId = vehicleNoId;
    }

    public void setVolume(String volume) {
        this.volume = volume;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    @Override
    public String toString() {
        // Every field is wrapped in single quotes, including the int vehicleNoId, so an id of 5
        // prints as vehicleNoId='5' and a missing string prints as 'null'.
        return "AddOrderVehicleReq{" +
                "vehicleNoId='" + vehicleNoId + '\'' +
                ", bagNum='" + bagNum + '\'' +
                ", weight='" + weight + '\'' +
                ", volume='" + volume + '\'' +
                '}';
    }
}
