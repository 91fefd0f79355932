package com.torbevio.love.data.model;

// 异步任务的监听接口
public interface TaskListener {

    // 开始执行
    void onStart();

    // 执行完毕
    void onResult(int status);

    // 执行中
    void onProcessing();
}
