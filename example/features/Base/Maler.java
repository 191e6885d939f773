/**
 * Prints a painting message with its width field, 640 by default.
 */
class Maler {
	int width = 640;

	void paint() {
		System.out.println("Painting " + width + " pixels");
	}
}
