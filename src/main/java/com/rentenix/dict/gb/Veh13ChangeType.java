/*
 * Maps change type letter codes A to H to the registration detail being changed, from owner to
 * whole vehicle.
 */
package com.rentenix.dict.gb;

import com.rentenix.dict.DictGroup;

/**
 * 变更种类字典项定义类
 */
public class Veh13ChangeType extends DictGroup {
    public Veh13ChangeType() {
        put("A","机动车所有人");
        put("B","身份证明名称/号码");
        put("C","住所地址");
        put("D","车身颜料");
        put("E","燃料种类");
        put("F","发动机");
        put("G","车身/车架");
        put("H","更换整车");
    }
}
