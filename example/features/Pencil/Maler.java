/**
 * Prints name and size once per stroke; describe returns both as text.
 */
class Maler {
	int size = 2;
	String name = "Pencil";

	void draw(int times) {
		for (int i = 0; i < times; i++) {
			System.out.println(name + " draws with size " + size);
		}
	}

	String describe() {
		return name + " of size " + size;
	}
}
