// Stand-in for the Nokia UI API's FullCanvas, which no registry serves: only what the game calls.
package com.nokia.mid.ui;

import javax.microedition.lcdui.Canvas;

/**
 * Commands are accepted here, unlike Nokia's FullCanvas, which throws on addCommand.
 */
public abstract class FullCanvas extends Canvas
{

    protected FullCanvas() {
        super();
        setFullScreenMode(true);
    }
}
