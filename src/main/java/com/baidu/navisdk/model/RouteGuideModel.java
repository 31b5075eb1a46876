/*
 * Subclass of BaseModel whose three overridden hooks all have empty bodies.
 */
package com.baidu.navisdk.model;

public class RouteGuideModel extends BaseModel{
    @Override
    public void Release() {
    }

    @Override
    public void OnCommand() {
    }

    @Override
    public void DumpMemory() {
    }
}
