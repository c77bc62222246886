package com.renmera.jigsaw.puzzle.entity;

import java.util.Map;

// Reply of the ad-config server, parsed by Gson: {"code":200,"closeAd":0,"obj":{"k":"v"}}.
public class AdConfigModel {

    private int code;
    private int closeAd;
    private Map<String, String> obj;

    public int getCode() {
        return code;
    }

    public int getCloseAd() {
        return closeAd;
    }

    public Map<String, String> getObj() {
        return obj;
    }
}
