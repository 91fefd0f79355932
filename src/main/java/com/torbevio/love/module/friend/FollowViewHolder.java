package com.torbevio.love.module.friend;

/**
 * The row holder of FollowViewFactory, the same as FansViewHolder.
 */
class FollowViewHolder extends FansViewHolder {
}
