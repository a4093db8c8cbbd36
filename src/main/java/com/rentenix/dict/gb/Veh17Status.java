/*
 * Maps vehicle status letter codes to labels such as normal, stolen, deregistered, mortgaged,
 * sealed or detained; Z means other.
 */
package com.rentenix.dict.gb;

import com.rentenix.dict.DictGroup;

/**
 * 机动车状态字典项定义类
 */
public class Veh17Status extends DictGroup {
    public Veh17Status() {
        put("A","正常");
        put("B","转出");
        put("C","被盗抢");
        put("D","停驶");
        put("E","注销");
        put("G","牌证丢失");
        put("H","海关监管");
        put("I","抵押");
        put("J","嫌疑车");
        put("K","查封");
        put("L","暂扣");
        put("Z","其他");
    }
}
