/*
 * Holds the server's build, database and product version numbers and display strings as public,
 * non-final static fields.
 */
package server;

public class Version
{
    // server-specific
    //
    public static int       iMinor              = 2797;
    public static int       iDB                 = 262;
    public static String    sProduct            = "4.3";
    /**
     * Built once when the class initializes, so a later assignment to sProduct leaves this name
     * unchanged.
     */
    public static String    sProductName        = "Northwind Server " + sProduct;
    public static String    sCopyright          = "Copyright 2005-2012 Northwind Systems, Inc.";

    // M.m.ff
    //
    public static int iProductMajorVersion      = 4;
    public static int iProductMinorVersion      = 3;
    public static int iProductRevision          = 6;
}
