/*
 * Empty class with no fields, methods or behaviour.
 */
package com.valrino.live.module.videochat.event;

public class Placeholder {

}
