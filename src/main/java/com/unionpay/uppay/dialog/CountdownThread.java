package com.unionpay.uppay.dialog;

import android.os.Message;

/**
 * Counts 60 seconds down, one tick message per second, then sends the finish message.
 */
final class CountdownThread extends Thread {
    final CountdownTick tick;

    /**
     * The layout is reached through the tick, which updates it.
     */
    CountdownThread(CountdownButtonLayout layout, CountdownTick tick)
    {
        this.tick = tick;
    }

    @Override
    public void run()
    {
        try
        {
            for (int seconds = 60; seconds > 0; seconds--)
            {
                Message message = new Message();
                message.what = seconds;
                tick.sendMessage(message);
                Thread.sleep(1000);
            }
        }
        catch (InterruptedException e)
        {
            // Interrupted countdowns finish at once.
        }
        CountdownButtonLayout.sendFinishMessage(tick);
    }
}
