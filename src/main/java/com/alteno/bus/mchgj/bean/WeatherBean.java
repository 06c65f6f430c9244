package com.alteno.bus.mchgj.bean;

/**
 * The weather service's answer, read with Gson: status 0 with a result, else an error message.
 */
public class WeatherBean {
    public int status;
    public String msg;
    public Result result;

    @Override
    public String toString() {
        return "WeatherBean{status=" + status + ", msg=" + msg + ", result=" + result + "}";
    }

    public static class Result {
        public String city;
        public String temp;
        public String weather;
        public String img;

        @Override
        public String toString() {
            return "Result{city=" + city + ", temp=" + temp + ", weather=" + weather + ", img=" + img + "}";
        }
    }
}
