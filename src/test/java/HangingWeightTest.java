/*
 * Tests HangingWeight by drawing it onto white images and checking pixel colours and the centre of
 * its circle. The checked placement puts the circle at the location's fraction along the reference
 * line, and 2.5 pixels below it per unit of weight, capped at 250 unless draw is given false. Some
 * setters recompute the position at once, while others wait for setWeight or draw. The final test
 * runs HangingWeightExample end to end through a temporary PNG.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.io.File;
import javax.imageio.ImageIO;
import org.junit.Test;

public class HangingWeightTest {

    /**
     * Color.getRGB carries an opaque alpha byte, as does BufferedImage.getRGB on a TYPE_INT_RGB
     * image, so the two compare directly.
     */
    static final int RED = Color.RED.getRGB();

    /**
     * At 600 pixels tall, the canvas holds descenders reaching y 550.
     */
    static BufferedImage white() {
	BufferedImage image = new BufferedImage(400, 600, BufferedImage.TYPE_INT_RGB);
	Graphics2D g = image.createGraphics();
	g.setColor(Color.WHITE);
	g.fillRect(0, 0, 400, 600);
	g.dispose();
	return image;
    }

    /** Pixels in the box [x0,x1) x [y0,y1) with colour rgb, or dark (near black) when rgb is 0. */
    static int count(BufferedImage image, int x0, int y0, int x1, int y1, int rgb) {
	int n = 0;
	for (int x = x0; x < x1; x++)
		for (int y = y0; y < y1; y++) {
			Color c = new Color(image.getRGB(x, y));
			// Opaque black reads as 0xFF000000, never 0, so 0 can mean "dark". Any colour with
			// every channel under 100 counts, which includes grey anti-aliased text pixels.
			if (rgb == 0 ? c.getRed() < 100 && c.getGreen() < 100 && c.getBlue() < 100 : c.getRGB() == rgb) n++;
		}
	return n;
    }

    static void assertCentre(HangingWeight hw, double x, double y) {
	// The circle's bounding box gives its centre to within 1e-6.
	Rectangle2D b = hw.get_circle().getBounds2D();
	assertEquals(x, b.getCenterX(), 1e-6);
	assertEquals(y, b.getCenterY(), 1e-6);
    }

    @Test
    public void placesAndMovesWeightAlongLine() {
	HangingWeight hw = new HangingWeight(0.25, 40, Color.RED, "front", new Line2D.Double(100, 100, 300, 100));
	// A fraction of 0.25 from x 100 to 300 gives x 150, and weight 40 times 2.5 hangs 100 below y
	// 100, giving y 200. Weight 20 then gives 150.
	assertCentre(hw, 150, 200);
	hw.setLocation(0.5);
	assertCentre(hw, 200, 200);
	hw.setWeight(20);
	assertCentre(hw, 200, 150);
    }

    @Test
    public void drawsDescenderCircleAndLabel() {
	Line2D.Double line = new Line2D.Double(100, 100, 300, 100);
	BufferedImage image = white();
	Graphics2D g = image.createGraphics();
	new HangingWeight(0.25, 40, Color.RED, "front", line).draw(g, line);
	assertEquals(RED, image.getRGB(150, 150));
	assertEquals(RED, image.getRGB(150, 200));
	// three label lines (location, weight, name) in black below the circle, and no black elsewhere
	assertTrue(count(image, 120, 212, 200, 224, 0) > 10);
	assertTrue(count(image, 120, 224, 200, 236, 0) > 10);
	assertTrue(count(image, 120, 236, 200, 248, 0) > 10);
	// The dark pixels in the whole image match those in the label box, so the line and circle add
	// none.
	assertEquals(count(image, 0, 0, 400, 600, 0), count(image, 120, 212, 200, 248, 0));
    }

    @Test
    public void clampsDescenderAt250BelowItsLine() {
	// Weight 150 would hang 375 below, but the cap of 250 puts it at 300 + 250 = 550.
	assertCentre(new HangingWeight(0.5, 150, Color.RED, "", new Line2D.Double(100, 300, 300, 300)), 200, 550);
	HangingWeight hw = new HangingWeight(0.5, 60, Color.RED, "", new Line2D.Double(100, 100, 300, 100));
	assertCentre(hw, 200, 250);
	hw.setWeight(100);
	assertCentre(hw, 200, 350);
	hw.setWeight(150);
	assertCentre(hw, 200, 350);
	BufferedImage image = white();
	// Passing false lifts the cap, so the line reaches 100 + 375 = 475.
	hw.draw(image.createGraphics(), new Line2D.Double(100, 100, 300, 100), false);
	assertEquals(RED, image.getRGB(200, 400));
	assertEquals(RED, image.getRGB(200, 475));
    }

    @Test
    public void hitTestFollowsWhatWasDrawn() {
	HangingWeight hw = new HangingWeight(0.5, 150, Color.RED, "", new Line2D.Double(100, 100, 300, 100));
	BufferedImage image = white();
	// Draw places the weight against the line it is given: the midpoint of 0 to 200 is x 100, and
	// y is 50 + 250 = 300.
	hw.draw(image.createGraphics(), new Line2D.Double(0, 50, 200, 50));
	assertCentre(hw, 100, 300);
	hw.draw(image.createGraphics(), new Line2D.Double(0, 50, 200, 50), false);
	assertCentre(hw, 100, 425);
	assertEquals(RED, image.getRGB(100, 425));
    }

    @Test
    public void drawsArrowHeadBesideDescenderEnd() {
	HangingWeight hw = new HangingWeight(0.5, 40, Color.RED, "", new Line2D.Double(100, 100, 300, 100));
	BufferedImage image = white();
	hw.ArrowHead(image.createGraphics());
	// the lower end is at (200, 200); barbs rise to either side, beyond the circle's radius of 8
	assertTrue(count(image, 190, 186, 197, 192, RED) > 0);
	assertTrue(count(image, 204, 186, 211, 192, RED) > 0);
    }

    @Test
    public void newLineAndHangingWeight2WaitForRecomputeOrDraw() {
	HangingWeight hw = new HangingWeight(0.25, 40, Color.RED, "", new Line2D.Double(100, 100, 300, 100));
	// Changing the line alone leaves the circle where it was. The next setWeight places it against
	// the new line: 300 + 100 = 400.
	hw.set_ReferenceLine(new Line2D.Double(100, 300, 300, 300));
	assertCentre(hw, 150, 200);
	hw.setWeight(40);
	assertCentre(hw, 150, 400);
	// The new location, weight and colour show only at draw: x 200 and y 300 + 50 = 350, in blue.
	hw.HangingWeight2(0.5, 20, Color.BLUE);
	assertCentre(hw, 150, 400);
	BufferedImage image = white();
	hw.draw(image.createGraphics(), new Line2D.Double(100, 300, 300, 300));
	assertCentre(hw, 200, 350);
	assertEquals(Color.BLUE.getRGB(), image.getRGB(200, 350));
    }

    @Test
    public void namedWeightDrawsItsNameAndKeepsItsLock() {
	Line2D.Double line = new Line2D.Double(100, 100, 300, 100);
	HangingWeight hw = new HangingWeight(0.25, 40, Color.RED, "", line);
	BufferedImage image = white();
	hw.draw(image.createGraphics(), line);
	// With an empty name, nothing dark appears in the third label row.
	assertEquals(0, count(image, 120, 236, 200, 248, 0));
	hw.setName("front");
	hw.draw(image.createGraphics(), line);
	assertTrue(count(image, 120, 236, 200, 248, 0) > 10);
	assertFalse(hw.getLock());
	hw.setLock(true);
	assertTrue(hw.getLock());
    }

    @Test
    public void exampleDrawsCommandLineWeightsToPng() throws Exception {
	File png = File.createTempFile("weights", ".png");
	png.deleteOnExit();
	// Red at 0.25 along x 50 to 350 gives x 125, and y is 50 + 100 = 150. Blue at 0.75 gives x
	// 275, and y is 50 + 250 = 300.
	HangingWeightExample.main(new String[] {png.getPath(), "0.25", "40", "front", "0.75", "100", "rear"});
	BufferedImage image = ImageIO.read(png);
	assertEquals(Color.BLACK.getRGB(), image.getRGB(200, 50));
	assertEquals(RED, image.getRGB(125, 150));
	assertEquals(Color.BLUE.getRGB(), image.getRGB(275, 300));
    }
}
