package com.bravaren.jiujiurider.bean;

/**
 * EventBus event on which MainActivity plays the order-cancelled sound.
 */
public class CancleEvent {
}
