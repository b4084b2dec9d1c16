/*
 * Checks Langas's rules on a small hand-made data set, with no dialogs. Before each test readRules
 * writes five lesson rows to a temporary file, points Langas.data_file_url at it and parses it
 * with nuskaitymas. It then sets up a 6 by 5 by 10 matrica with every slot at -8. place puts a row
 * into the first -8 slot of a cell, and grids rebuilds the student and teacher grids from matrica,
 * which the gap, penalty and move checks read. The penalty weights are set to 1, 2, 3 and 4, so
 * each total shows which rule counted.
 */
import java.io.File;
import java.io.FileWriter;
import java.util.Arrays;
import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The rules that the jobs rest on: the parser, the gap marks, each penalty rule and the move check.
 */
public class RulesTest extends HostedTest
{
	/**
	 * Indexes into mokiniai and mokytojai, which keep the order in which names first appear.
	 */
	static final int S1 = 0, S2 = 1, S3 = 2, T1 = 0;
	Langas rules;

	@Before
	public void readRules() throws Exception
	{
		File file = File.createTempFile("lessons", ".txt");
		try (FileWriter out = new FileWriter(file))
		{
			out.write("AAA|T1|R1|2|S1|S2|^\nBBB|T2|R2|2|S1|^\nCCC|T1|R3|1|S3|^\nDDD|T3|R1|1|S3|^\nEEE|T4|R4|1|S2|^\n");
		}
		Langas.data_file_url = file.getPath();
		rules = new Langas();
		rules.nuskaitymas();
		rules.eil = 6;
		rules.matrica = new int[6][5][10];
		for (int[][] period : rules.matrica)
			for (int[] cell : period)
				Arrays.fill(cell, -8);
		Langas.p_points = new int[] { 1, 2, 3, 4 };
	}

	void place(int row, int period, int day)
	{
		// Fills slots from index 0, so two rows placed in one cell land in slots 0 and 1.
		int slot = 0;
		while (rules.matrica[period][day][slot] != -8)
			slot++;
		rules.matrica[period][day][slot] = row;
	}

	void grids()
	{
		rules.mokiniuTvarka(rules.matrica);
		rules.mokytojutvark(rules.matrica);
	}

	@Test
	public void parserFillsRowsNamesAndRestrictions() throws Exception
	{
		assertEquals(5, Langas.n);
		// Shorter rows are padded with null up to six columns, the width of the longest row.
		assertArrayEquals(new String[] { "BBB", "T2", "R2", "2", "S1", null }, Langas.masyvas[1]);
		assertArrayEquals(new String[] { "S1", "S2", "S3" }, rules.mokiniai);
		assertArrayEquals(new String[] { "T1", "T2", "T3", "T4" }, rules.mokytojai);
		assertArrayEquals(new String[] { "T3", "  ", "  " }, Langas.teach_doff[2]);
		assertArrayEquals(new int[] { -2, -2, -2, -2, -2 }, Langas.two_less);
		// Parsing again resets eil to nol and sets every weight back to 3.
		rules.nuskaitymas();
		assertEquals(Langas.nol, rules.eil);
		assertArrayEquals(new int[] { 3, 3, 3, 3 }, Langas.p_points);
	}

	@Test
	public void gapMarksLieOnlyBetweenLessons()
	{
		place(0, 0, 0);
		place(0, 3, 0);
		place(2, 5, 0);
		grids();
		// S1 has lessons at periods 0 and 3, so periods 1 and 2 are marked -2 and the periods
		// after the last lesson are -1. T1 teaches all three lessons, so period 4 is also -2.
		assertArrayEquals(new int[] { 0, -2, -2, 0, -1, -1 }, day(rules.moktvarka[S1]));
		assertArrayEquals(new int[] { -1, -1, -1, -1, -1, 2 }, day(rules.moktvarka[S3]));
		assertArrayEquals(new int[] { 0, -2, -2, 0, -2, 2 }, day(rules.mokytvarka[T1]));
		// Removing S1's later lesson leaves no lesson after period 0, so formuotimokLangus turns
		// the former gaps into -1.
		rules.moktvarka[S1][3][0] = -1;
		rules.formuotimokLangus();
		assertArrayEquals(new int[] { 0, -1, -1, -1, -1, -1 }, day(rules.moktvarka[S1]));
	}

	static int[] day(int[][] grid)
	{
		int[] monday = new int[grid.length];
		for (int period = 0; period < grid.length; period++)
			monday[period] = grid[period][0];
		return monday;
	}

	@Test
	public void eachPenaltyRuleCountsItsWeight()
	{
		place(0, 0, 0);
		place(0, 3, 0);
		place(2, 5, 0);
		grids();
		// S1 and S2 have two gaps each; T1 has three.
		assertEquals(4 * 1, rules.mokiniubaudos(rules.moktvarka));
		assertEquals(3 * 2, rules.mokytojubaudos(rules.mokytvarka));

		rules.kodu_less = new String[] { "AAA", null, null, null, null };
		rules.masyvukas = Langas.masyvas;
		// AAA's two periods at 0 and 3 are not adjacent, which gives 1 times weight 3.
		assertEquals(1 * 3, rules.dvipambaudos(rules.matrica));

		Langas.teach_doff[T1][1] = "Monday";
		Langas.teach_doff[T1][2] = "Tuesday";
		// T1 teaches three periods on its blocked Monday, which gives 3 times weight 4.
		assertEquals(3 * 4, rules.daybaudos(rules.matrica));

		Langas.nol = 4;
		// With nol at 4, the lesson at period 5 lies past the last period and adds 10, a value
		// outside p_points.
		assertEquals(1 * 10, rules.pambaudos(rules.matrica));

		// Moving AAA's second period from 3 to 1 makes the pair adjacent, so the total drops to 0.
		rules.matrica[3][0][0] = -8;
		place(0, 1, 0);
		assertEquals(0, rules.dvipambaudos(rules.matrica));
	}

	@Test
	public void moveCheckKeepsStudentsTeachersAndRoomsApart()
	{
		place(0, 0, 0);
		place(0, 3, 0);
		grids();
		assertTrue(rules.tikrinti(S1, 2, 0, 0, 0));
		// EEE gives S2, who shares the moving lesson, a lesson at the target.
		place(4, 2, 0);
		grids();
		assertFalse(rules.tikrinti(S1, 2, 0, 0, 0));
		// CCC has the same teacher, T1.
		rules.matrica[2][0][0] = 2;
		grids();
		assertFalse(rules.tikrinti(S1, 2, 0, 0, 0));
		// DDD is in the same room, R1.
		rules.matrica[2][0][0] = 3;
		grids();
		assertFalse(rules.tikrinti(S1, 2, 0, 0, 0));
	}

	@Test
	public void lessonBehindAnEmptySlotIsShownAndWritten() throws Exception
	{
		read();
		start();
		int[] cell = langas.geriausia[0][0];
		int row = cell[0];
		// Moves the cell's first row into the last slot and empties slot 0, so the lesson sits
		// behind an empty slot. Both the view and Output must still count it once for each period
		// placed.
		cell[9] = row;
		cell[0] = -8;
		String code = Langas.masyvas[row][0];
		int placed = placed(langas.geriausia)[row];
		langas.isvestiTvarka(langas.geriausia, 2);
		assertEquals(placed, langas.textArea2.getText().split(code, -1).length - 1);
		langas.Output();
		String school = schedule().substring(0, schedule().indexOf("MOKINIU"));
		assertEquals(placed, school.split(code, -1).length - 1);
	}
}
