/*
 * Prints a message to standard output, either as given or with one format placeholder filled by a
 * string or an int through String.format.
 */
package com.rendazo.graph.util;

public class LogPrint {

    //输出一句话并且占位,string占位
    public static void printInfo(String info,String par) {
        System.out.println(String.format(info,par));
    }

    //输出一句话并且占位,int整数占位
    public static void printInfo(String info,int par) {
        System.out.println(String.format(info,par));
    }

    //直接输出一句话
    public static void printInfo(String info) {
        System.out.println(info);
    }


}
