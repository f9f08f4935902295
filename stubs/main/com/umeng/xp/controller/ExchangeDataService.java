// Plain stand-in for the Umeng ad exchange, written from its callers in this app.
package com.umeng.xp.controller;

public class ExchangeDataService
{
}
