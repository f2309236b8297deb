package ss.anoop.awesometextinputlayout;

public final class R {
	private R() {
	}

	public static final class attr {
		public static final int animatedTextSize = 0x7f03002c;
		public static final int animationDuration = 0x7f03002d;
		public static final int borderColor = 0x7f030044;
		public static final int borderWidth = 0x7f030045;
		public static final int cornerRadius = 0x7f0300af;

		private attr() {
		}
	}

	public static final class styleable {
		public static final int AwesomeTextInputLayout_animatedTextSize = 0;
		public static final int AwesomeTextInputLayout_animationDuration = 1;
		public static final int AwesomeTextInputLayout_borderColor = 2;
		public static final int AwesomeTextInputLayout_borderWidth = 3;
		public static final int AwesomeTextInputLayout_cornerRadius = 4;
		public static final int[] AwesomeTextInputLayout = { 0x7f03002c,
				0x7f03002d, 0x7f030044, 0x7f030045, 0x7f0300af };

		private styleable() {
		}
	}
}
