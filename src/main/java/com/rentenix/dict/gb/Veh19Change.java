/*
 * Maps codes for reissuing or exchanging plates, the vehicle licence and the registration
 * certificate: A to C reissue, D to F exchange.
 */
package com.rentenix.dict.gb;

import com.rentenix.dict.DictGroup;

/**
 * 补换领字典项定义类
 */
public class Veh19Change extends DictGroup {
    public Veh19Change() {
        put("A","补领号牌");
        put("B","补领行驶证");
        put("C","补领《机动车登记证书》");
        put("D","换领号牌");
        put("E","换领行驶证");
        put("F","换领《机动车登记证书》");
        put("Z","其他");
    }
}
