/*
 * Lombok data holder describing one monitored pass, with its online flag, camera and monitor URLs,
 * identity fields and an integer selection marker.
 */
package com.valtelix.parking.bean;

import lombok.Data;

@Data
public class MonitorBean {
    private boolean isOnline=false;
    private String passId="";
    private String cameraURL="";
    private String monitorURL="";
    private String passName;
    private String SN;
    private String passType;
    private int isSelected=0;
}
