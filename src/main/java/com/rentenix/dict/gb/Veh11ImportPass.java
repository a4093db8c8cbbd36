/*
 * Maps digit codes to import proof documents, with 9 standing for any other document.
 */
package com.rentenix.dict.gb;

import com.rentenix.dict.DictGroup;

/**
 * 进口证明字典项定义类
 */
public class Veh11ImportPass extends DictGroup {
    public Veh11ImportPass() {
        put("1","货物进口证明书");
        put("2","罚没证明书");
        put("3","领(销)牌照通知书");
        put("9","其他");
    }
}
