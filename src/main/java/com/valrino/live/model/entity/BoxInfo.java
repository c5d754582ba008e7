package com.valrino.live.model.entity;

/**
 * Treasure box state (user/get_treasure_box_info): the same status/address pair that a member's
 * profile carries as treasure_box.
 */
public class BoxInfo extends MemberEntity.TreasureBox {
}
