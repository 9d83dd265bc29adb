package com.tj.cn.baseframework.bus.sensor.expand.board.nmea;

/**
 * A parsed GGA sentence, handed to observers beside the sentence text.
 */
public class GGAEntity {
}
