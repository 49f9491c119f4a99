/*
 * Swing panel that shows an offscreen image: the constructor registers the panel with IO through
 * the "3hidden0" format attribute, and IO.getUniPanel returns it after calling clear.
 */
package type.lang;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import javax.swing.JPanel;

public class UniPanel extends JPanel
{
    BufferedImage bfi;
    Graphics2D g2d;
    boolean first;
    public UniPanel()
    {
        IO.format(this,"3hidden0");
        this.bfi = null;
        first = true;
    }

    public void paintComponent(Graphics g)
    {
        if(first)
        {
            first = false;
            // The image is made at the panel's current size on the first paint after construction
            // or clear, so getGraphics2D returns null until then.
            bfi = (BufferedImage) createImage(this.getWidth(),this.getHeight());
            g2d = bfi.createGraphics();
        }
        super.paintComponent(g);
        if(bfi!=null)g.drawImage(bfi,0,0,this);
    }

    public Graphics2D getGraphics2D()
    {
        return g2d;
    }

    void clear()
    {
        first = true;
        paintImmediately(0, 0, getWidth(), getHeight());
    }




} // end of UniPanel.java
