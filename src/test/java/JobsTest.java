/*
 * Runs each user job through the real components. Each test opens Langas, usually reads the served
 * user.txt, clicks buttons and picks items by sending events, and checks Langas's static data, its
 * grids and the text shown or written. Restriction dialogs are opened from a Restrictions dialog.
 * Each test waits with closed until a dialog has handled Close before it clicks
 * restrictions.button1 and starts the schedule, because the dialogs hand values to Langas only on
 * Close. The tests depend on the served user.txt, which holds nine rows.
 */
import java.awt.Button;
import java.awt.Dialog;
import java.awt.TextArea;
import java.io.File;
import java.io.FileWriter;
import java.nio.file.Files;
import org.junit.Test;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/**
 * One test for each thing a user does with the applet, run through Langas and its dialogs as the
 * host joins them.
 */
public class JobsTest extends HostedTest
{
	@Test
	public void openTheWindow() throws Exception
	{
		open(codeBase);
		assertTrue(frame.isShowing());
		assertEquals("Read data", langas.button9.getLabel());
		assertTrue(langas.button9.isEnabled());
		assertFalse(langas.button7.isEnabled());
		assertTrue(langas.textArea1.isShowing() && langas.textArea2.isShowing());
		// The write URL is built from the code base the host supplies.
		assertEquals(codeBase + "cgi-bin/write.cgi", Langas.write_program_url);
	}

	@Test
	public void readDataParsesTheFileAndEmptiesTheSchedule() throws Exception
	{
		// Writes an old schedule first, so the empty-string check afterwards shows that Read data
		// cleared the file.
		try (FileWriter old = new FileWriter(new File(base, "schedule.txt")))
		{
			old.write("an earlier timetable");
		}
		read();
		assertEquals(9, Langas.n);
		assertEquals("Matematika1", Langas.masyvas[0][0]);
		assertEquals("Kazlauskas", Langas.masyvas[0][1]);
		assertTrue(langas.button2.isEnabled() && langas.button3.isEnabled());
		assertEquals("", schedule());
	}

	@Test
	public void readDataShowsTheErrorOfAMissingFile() throws Exception
	{
		// An empty directory as code base has no user.txt. button7 is still enabled afterwards,
		// and the error names the full URL of the missing file.
		File empty = Files.createTempDirectory("empty").toFile();
		open(empty.toURI().toString());
		click(langas.button9);
		waitFor(() -> langas.button7.isEnabled());
		assertTrue(langas.textArea2.getText(), langas.textArea2.getText().startsWith("java.io.IOException: Cann't open input stream " + empty.toURI() + "user.txt"));
	}

	@Test
	public void numberOfLessonsIsKept() throws Exception
	{
		read();
		click(langas.button2);
		Restrictions restrictions = shown(Restrictions.class);
		click(restrictions.button4);
		numberlessons dialog = shown(numberlessons.class);
		dialog.choice1.select("10");
		click(dialog.button1);
		closed(dialog);
		click(restrictions.button1);
		// Periods per day follow nol, so pradine gets 10 rows after start. closeWindows sets nol
		// back to 9 for the other tests.
		assertEquals(10, Langas.nol);
		start();
		assertEquals(10, langas.pradine.length);
	}

	@Test
	public void twoContinuousLessonsArePlacedTogether() throws Exception
	{
		read();
		click(langas.button2);
		Restrictions restrictions = shown(Restrictions.class);
		click(restrictions.button2);
		twolessons dialog = shown(twolessons.class);
		// Items 5 and 6 are the two codes checked below. Selecting without an event is enough,
		// because twolessons reads the list only on Close.
		dialog.list1.select(5);
		dialog.list1.select(6);
		click(dialog.button1);
		closed(dialog);
		// A reopened dialog is built fresh from Langas, so the selection it shows proves the
		// choice was stored.
		click(restrictions.button2);
		twolessons again = shown(twolessons.class);
		assertArrayEquals(new int[] { 5, 6 }, again.list1.getSelectedIndexes());
		click(again.button1);
		closed(again);
		click(restrictions.button1);
		start();
		for (String code : new String[] { "Fizika-gr01", "Chemija-g01" })
		{
			boolean together = false;
			// Stopping at period + 1 < eil keeps each pair inside one day. The |= means one
			// adjacent pair on any day is enough.
			for (int period = 0; period + 1 < langas.eil; period++)
				for (int day = 0; day < 5; day++)
					together |= holds(langas.pradine[period][day], code) && holds(langas.pradine[period + 1][day], code);
			assertTrue(code, together);
		}
	}

	@Test
	public void teachersDaysOffAreKeptFree() throws Exception
	{
		read();
		click(langas.button2);
		Restrictions restrictions = shown(Restrictions.class);
		click(restrictions.button3);
		teachers dialog = shown(teachers.class);
		// This pick goes to the teacher selected at opening, which is the first row, and the later
		// picks go to the second teacher.
		pick(dialog.choice2, "Monday");
		pick(dialog.choice1, "Petraitiene");
		pick(dialog.choice2, "Wednesday");
		pick(dialog.choice3, "Friday");
		click(dialog.button1);
		closed(dialog);
		click(restrictions.button3);
		teachers again = shown(teachers.class);
		assertEquals("Monday", again.choice2.getSelectedItem());
		// The blank item shows that the first teacher's second day was never set.
		assertEquals("  ", again.choice3.getSelectedItem());
		pick(again.choice1, "Petraitiene");
		assertEquals("Wednesday", again.choice2.getSelectedItem());
		assertEquals("Friday", again.choice3.getSelectedItem());
		click(again.button1);
		closed(again);
		click(restrictions.button1);
		start();
		// Day index 0 is Monday, 2 is Wednesday and 4 is Friday, following the weekday order of
		// the choices.
		for (int period = 0; period < langas.eil; period++)
			for (int day = 0; day < 5; day++)
				for (int row : langas.pradine[period][day])
					if (row > -1)
					{
						String teacher = Langas.masyvas[row][1];
						assertFalse(teacher.equals("Kazlauskas") && day == 0);
						assertFalse(teacher.equals("Petraitiene") && (day == 2 || day == 4));
					}
	}

	@Test
	public void penaltyPointsAreKept() throws Exception
	{
		read();
		click(langas.button3);
		Penalty dialog = shown(Penalty.class);
		dialog.choice1.select("1");
		dialog.choice2.select("0");
		dialog.choice3.select("7");
		dialog.choice4.select("10");
		click(dialog.button1);
		closed(dialog);
		assertArrayEquals(new int[] { 1, 0, 7, 10 }, Langas.p_points);
		start();
		// With the second weight set to 0, the prmokytbaud total after start is 0.
		assertEquals(langas.mokbaud, langas.prmokbaud);
		assertEquals(0, langas.prmokytbaud);
	}

	@Test
	public void startingSchedulePlacesEveryLessonPeriod() throws Exception
	{
		read();
		start();
		assertFalse(langas.ddd.isShowing());
		int[] placed = placed(langas.pradine);
		for (int row = 0; row < Langas.n; row++)
			assertEquals(Integer.parseInt(Langas.masyvas[row][3]), placed[row]);
		// No cell holds two lessons with one teacher, room or student.
		for (int[][] period : langas.pradine)
			for (int[] cell : period)
				for (int a = 0; a < 10; a++)
					for (int b = a + 1; b < 10; b++)
						if (cell[a] > -1 && cell[b] > -1)
							for (String value : Langas.masyvas[cell[a]])
								for (int column = 0; column < Langas.masyvas[cell[b]].length; column++)
									assertFalse(column != 3 && value != null && value.equals(Langas.masyvas[cell[b]][column]));
		assertTrue(langas.textArea1.getText().contains("Mokyklos tvarkarastis"));
		// The sum of the five starting totals, which appears in both fields right after start.
		int first = langas.prmokbaud + langas.prmokytbaud + langas.prpambaud + langas.prdvibaud + langas.prdaybaud;
		assertEquals(String.valueOf(first), langas.textField1.getText());
		assertEquals(String.valueOf(first), langas.textField2.getText());
	}

	@Test
	public void viewsShowTheChosenTimetable() throws Exception
	{
		read();
		start();
		pick(langas.radioButton2, "Student's schedule");
		pick(langas.choice1, "Rasa");
		assertTrue(langas.textArea1.getText().startsWith(" Rasa tvarkarastis"));
		assertTrue(langas.textArea2.getText().startsWith(" Rasa tvarkarastis"));
		pick(langas.radioButton3, "Teacher's schedule");
		pick(langas.choice2, "Smith");
		assertTrue(langas.textArea1.getText().startsWith(" Smith tvarkarastis"));
		// split with limit -1 keeps trailing empty parts, so the part count minus one is the
		// number of occurrences. For example, "xAyA" split on "A" gives 3 parts, which means 2
		// occurrences.
		assertEquals(3, langas.textArea2.getText().split("Anglu-kalb1", -1).length - 1);
		pick(langas.radioButton1, "School schedule");
		assertTrue(langas.textArea2.getText().startsWith(" Mokyklos tvarkarastis"));

		// Other data read while the student view is on: only its own names are offered.
		File lessons = new File(base, "user.txt");
		byte[] sample = Files.readAllBytes(lessons.toPath());
		try
		{
			// Two rows with two students. After reading them again the student view starts with
			// the first new name, and choice1 offers only the two new names.
			Files.write(lessons.toPath(), "Matematika1|Kazlauskas|101|4|Xena|Yuri|^\nMatematika2|Kazlauskas|101|4|Yuri|^\n".getBytes());
			pick(langas.radioButton2, "Student's schedule");
			click(langas.button9);
			waitFor(() -> langas.button7.isEnabled());
			start();
			assertTrue(langas.textArea1.getText().startsWith(" Xena tvarkarastis"));
			pick(langas.radioButton1, "School schedule");
			pick(langas.radioButton2, "Student's schedule");
			assertEquals(2, langas.choice1.getItemCount());
			pick(langas.choice1, "Yuri");
			assertTrue(langas.textArea2.getText().startsWith(" Yuri tvarkarastis"));
		}
		finally
		{
			// Restores the served file so that later tests read the usual nine rows.
			Files.write(lessons.toPath(), sample);
		}
	}

	@Test
	public void optimizationKeepsTheBestVersion() throws Exception
	{
		read();
		start();
		optimize("100");
		awaitWriteOut();
		assertTrue(Integer.parseInt(langas.textField2.getText()) <= Integer.parseInt(langas.textField1.getText()));
		// Optimizing moves lessons around but keeps the number of periods of each row.
		assertArrayEquals(placed(langas.pradine), placed(langas.geriausia));
		assertTrue(langas.button4.isEnabled() && !langas.button5.isEnabled());
	}

	@Test
	public void stopEndsTheSearchWithTheBestSoFar() throws Exception
	{
		read();
		start();
		// A large count keeps the search running when Stop is clicked. The thread is saved before
		// the click so the test can check that it ended.
		optimize("500000");
		waitFor(() -> langas.button5.isEnabled());
		Thread.sleep(300);
		Thread search = langas.fff.fr;
		click(langas.button5);
		awaitWriteOut();
		assertFalse(search.isAlive());
		assertEquals(String.valueOf(langas.gmokbaud + langas.gmokytbaud + langas.gpambaud + langas.gdvibaud + langas.gdaybaud), langas.textField2.getText());
		assertTrue(schedule().contains("MOKYKLOS TVARKARASTIS"));
	}

	@Test
	public void writeOutPostsSchoolStudentAndTeacherTimetables() throws Exception
	{
		read();
		start();
		optimize("50");
		awaitWriteOut();
		String written = schedule();
		assertTrue(written.contains(" ------- MOKYKLOS TVARKARASTIS ------- \n"));
		// The written text must not contain these character pairs.
		assertFalse(written.contains("::") || written.contains("&&"));
		for (String student : langas.mokiniai)
			assertTrue(student, written.contains(" " + student + " tvarkarastis"));
		for (String teacher : langas.mokytojai)
			assertTrue(teacher, written.contains(" " + teacher + " tvarkarastis"));
		// Only the part before the student section is counted, and each code appears there once
		// for each period placed in geriausia.
		String school = written.substring(0, written.indexOf("MOKINIU"));
		int[] placed = placed(langas.geriausia);
		for (int row = 0; row < Langas.n; row++)
			assertEquals(Langas.masyvas[row][0], placed[row], school.split(Langas.masyvas[row][0], -1).length - 1);
		// Reading data again empties the written schedule.
		click(langas.button9);
		waitFor(() -> langas.button7.isEnabled());
		assertEquals("", schedule());
	}

	@Test
	public void helpShowsHelpTxt() throws Exception
	{
		open(codeBase);
		click(langas.button6);
		Help help = shown(Help.class);
		assertTrue(help.textArea1.getText().startsWith("School timetable - help"));
		click(help.button1);
		closed(help);
	}

	@Test
	public void aboutShowsAboutTxt() throws Exception
	{
		open(codeBase);
		click(langas.button10);
		About about = shown(About.class);
		// The About dialog keeps CR LF line ends, while showMsgFromUrl below gives text starting
		// with a plain LF.
		assertTrue(about.textArea1.getText().startsWith("School timetable\r\n"));
		assertNotEquals(-1, about.textArea1.getText().indexOf("penalty points"));
		click(about.button1);
		closed(about);

		// With no About.txt the dialog names the file it could not open.
		String empty = Files.createTempDirectory("empty").toFile().toURI().toString();
		open(empty);
		click(langas.button10);
		About missing = shown(About.class);
		assertEquals("java.io.IOException: Cann't open input stream " + empty + "About.txt", missing.textArea1.getText());
	}

	@Test
	public void messageHelpersShowTextTraceAndUrl() throws Exception
	{
		// Posted rather than waited for, so the test can go on to find the dialog by its title
		// while it is shown.
		java.awt.EventQueue.invokeLater(() -> GlobalTools.showError("Bad record"));
		Dialog box = titled("Error");
		assertEquals("Bad record", child(box, TextArea.class).getText());
		click(child(box, Button.class));
		closed(box);

		Exception problem = new IllegalStateException("no lessons");
		java.awt.EventQueue.invokeLater(() -> GlobalTools.showError(problem));
		Dialog trace = titled(problem.toString());
		// The trace dialog is titled with the exception's toString and lists stack frames,
		// including this test method.
		assertTrue(child(trace, TextArea.class).getText().contains("at JobsTest.messageHelpers"));

		java.awt.EventQueue.invokeLater(() -> GlobalTools.showMsgFromUrl("About", codeBase + "About.txt"));
		assertTrue(child(titled("About"), TextArea.class).getText().startsWith("School timetable\n"));
	}

	static boolean holds(int[] cell, String code)
	{
		// Negative slot values are skipped, so only placed rows are compared by their code.
		for (int row : cell)
			if (row > -1 && Langas.masyvas[row][0].equals(code))
				return true;
		return false;
	}
}
