/*
 * Empty model class with no fields or methods; it carries no data.
 */
package com.valrino.live.module.videochat.model;

public class GiftDetail {
}
