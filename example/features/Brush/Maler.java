/**
 * Draws by printing one line that reports the given stroke count.
 */
class Maler {
	void draw(int times) {
		System.out.println("Brush draws " + times + " strokes");
	}
}
