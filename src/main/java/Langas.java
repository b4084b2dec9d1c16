/*
 * Builds a weekly school timetable in an applet: lesson records are read from a text file beside
 * the applet, packed into a period-by-day grid, and then improved by a random search that moves
 * lessons into the free gaps of students' days. Read data parses the file into masyvas and the
 * student and teacher lists. Starting schedule runs Fredas1, which rebuilds the grid from shuffled
 * rows until every lesson fits and keeps it as pradine and geriausia. Optimization runs Fredas,
 * which restarts from pradine, scores each step with the penalty methods and keeps the lowest
 * total in the g-prefixed arrays. When it ends, nutraukti shows the best version and Fredas2 posts
 * the whole schedule to a server script in chunks; the buttons enable each step only after the
 * step before it has run, because all of them share these fields.
 */
import com.symantec.itools.util.GetFrame;

import java.applet.Applet;
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Label;
import java.awt.TextArea;
import java.awt.TextField;
import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.Random;

/**
 * matrica, pradine and geriausia are indexed [period][day][slot], and each cell holds up to 10
 * parallel lessons as masyvas row indexes, with -8 in an empty slot. moktvarka, mokytvarka and
 * their pr and g copies are indexed [person][period][day] and hold a row index, -1 for a free
 * period, or -2 for a free period lying between two lessons of that day.
 */
public class Langas
    extends Applet
{
    /**
     * Number of distinct teachers, set by mokytojuSar. It is static, which lets the static
     * setvalues_teach loop over the teacher rows.
     */
    public static int stsk1 = -1;
    /**
     * Penalty totals by kind: mokbaud and mokytbaud for student and teacher gaps, dvibaud for
     * double lessons, daybaud for lessons on a teacher's listed days, pambaud for periods past
     * nol. The pr prefix keeps the first version's values and g the best version's; each penalty
     * method overwrites its plain-named field as well as returning it.
     */
    public int mokbaud, mokytbaud, prmokbaud, prmokytbaud, gmokbaud;
    public int gmokytbaud, dvibaud, daybaud, pambaud, prdvibaud;
    public int prdaybaud, prpambaud, gdvibaud, gdaybaud, gpambaud;
    /**
     * Number of lesson records, i.e. the '^' marks counted by nuskaitymas; static because the
     * static ismaisyti shuffles that many rows.
     */
    public static int n;
    /**
     * Periods per day in use. It is reset to nol before each read and build and grows in Fredas1
     * when the lessons do not fit, and every timetable array is sized from it, so it must not
     * change between building an array and reading it.
     */
    public int eil = 9;
    /**
     * Days per week. The day names assume 5.
     */
    public int stul = 5;
    /**
     * Most fields found in any record, which is the width of masyvas. Fields from index 4 on are
     * student names, so mokiniuSar sizes its scratch array from m - 4.
     */
    public int m;
    public int i;
    public int j;
    /**
     * One row per lesson record: field 0 is the code printed in the schedules, 1 the teacher, 2 a
     * value no two lessons in one cell may share (see tikrinti), 3 the weekly count, 4 and on the
     * students. A record with fewer fields than m keeps null in its last columns.
     */
    public static String masyvas[][];
    /**
     * Copy of masyvas made by formavimas. Its field 3 is counted down as lessons are placed, so
     * masyvas keeps the full weekly counts for the next try.
     */
    public String masyvukas[][];
    /**
     * Working grid: built by formavimas, then overwritten from pradine and changed in place by
     * each optimization step.
     */
    public int matrica[][][];
    /**
     * Grid found by Starting schedule. Every optimization run restarts from it, so runs never
     * build on each other.
     */
    public int pradine[][][];
    /**
     * Grid with the lowest penalty total found so far; it is shown in the lower area and uploaded
     * by Output.
     */
    public int geriausia[][][];
    /**
     * Student views: prmoktvarka for the first version, gmoktvarka for the best one, moktvarka for
     * the grid being worked on. The teacher views below follow the same pattern.
     */
    public int prmoktvarka[][][];
    public int gmoktvarka[][][];
    public int moktvarka[][][];
    /**
     * Distinct student names in first-seen order, stsk of them; a name's index is its first index
     * in the student views and its position in choice1.
     */
    public String mokiniai[];
    public String mokytojai[];
    public int prmokytvarka[][][];
    public int gmokytvarka[][][];
    public int mokytvarka[][][];
    public boolean buvo = true;
    public DataInputStream sSrautas;
    String failas = "vienuoliktokai1.txt";
    /**
     * visopam is the sum of field 3 over all rows, the lessons that must be placed; visopam1 is
     * how many the last try placed.
     */
    public int visopam;
    public int visopam1;
    public int gvisopam;
    /**
     * Number of distinct students; -1 until mokiniuSar has run.
     */
    public int stsk = -1;
    /**
     * Configured periods per day, read and written through getvalues and setvalues; each build
     * starts eil from it.
     */
    public static int nol = 9;
    /**
     * One row per teacher: the name, then two day names ("Monday" to "Friday") or "  " for none.
     * matricosformavimas does not place that teacher's lessons on those days, and daybaudos
     * charges each one found there.
     */
    public static String[][] teach_doff;
    /**
     * Per row, the index of a masyvas row to be taught as a double lesson, or -2 for none. Each
     * read sets every entry to -2.
     */
    public static int two_less[];
    /**
     * Codes of the rows named in two_less, filled by Fredas1. Codes rather than row indexes are
     * kept, so the match still holds after ismaisyti reorders the rows.
     */
    public String kodu_less[];
    /**
     * Penalty weights: 0 for student gaps, 1 for teacher gaps, 2 for double lessons not found, 3
     * for lessons on a teacher's listed days. Each read sets all four to 3.
     */
    public static int p_points[];
    /**
     * Number of steps Fredas runs. With its default of 0 the run makes no moves and goes straight
     * to nutraukti.
     */
    public static int itersk;
    /**
     * A student is tried in a step only when nextFloat() exceeds this, so 0.5 tries about half of
     * the students and 0.8 about a fifth.
     */
    public static float probability = 0.5f;
    /**
     * Holders of the worker threads; each is set to null once its run is over or stopped.
     */
    public Fredas fff;
    public Fredas1 fff1;
    public Fredas2 fff2;
    public String curteacher = "";

    public String curstudent = "";
    /**
     * Starting dialog, shown while a worker thread runs; nutraukti1 and nutraukti2 hide it.
     */
    public Starting ddd;
    public static String kelias = "";
    public static String data_file_url = "";
    public static String result_file_url = "";
    public static String write_program_url = "";
    public static String clear_program_url = "";
    /**
     * textArea1 shows the first version and upload errors; textArea2 shows the best version and
     * read errors.
     */
    TextArea textArea1 = new TextArea();
    TextArea textArea2 = new TextArea();
    Button button2 = new Button();
    Button button3 = new Button();
    Button button6 = new Button();
    Button button7 = new Button();
    Label label2 = new Label();
    Label label3 = new Label();
    TextField textField1 = new TextField();
    TextField textField2 = new TextField();
    Label label4 = new Label();
    Label label5 = new Label();
    Button button9 = new Button();
    Button button10 = new Button();
    symantec.itools.awt.BorderPanel borderPanel1 = new symantec.itools.awt.BorderPanel();
    symantec.itools.awt.BorderPanel borderPanel2 = new symantec.itools.awt.BorderPanel();
    Button button5 = new Button();
    Button button4 = new Button();
    Checkbox radioButton1 = new Checkbox();
    CheckboxGroup Group1 = new CheckboxGroup();
    Checkbox radioButton2 = new Checkbox();
    Checkbox radioButton3 = new Checkbox();
    Choice choice1 = new Choice();
    Choice choice2 = new Choice();

    //Construct the applet
    public Langas()
    {}

    /**
     * Off-screen buffer and its Graphics; both stay null until ResizeImage first runs.
     */
    public Image m_image;
    public Graphics m_g;
    public Graphics g;

    /**
     * Drawing hook for the buffer; it draws nothing, so only the background fill reaches the
     * screen.
     */
    public void Paisau(Graphics g)
    {
    }

    /**
     * Copies the buffer to the screen; before the first update there is no buffer and nothing is
     * drawn.
     */
    public void paint(Graphics g)
    {
        if (m_image != null)
        {
            g.drawImage(m_image, 0, 0, null);
        }

    }

    /**
     * Draws into the off-screen image first and copies it with paint, so the screen area is never
     * cleared directly. ResizeImage must run first because m_g is null until it has.
     */
    public void update(Graphics g)
    {
        ResizeImage();
        Color eColor = getForeground();
        Color bColor = getBackground();

        m_g.setColor(bColor);
        m_g.fillRect(0, 0, this.m_dimImage.width, this.m_dimImage.height);
        m_g.setColor(eColor);
        Paisau(m_g);
        paint(g);
    }

    /**
     * Makes a new buffer only when the applet's size differs from the last one, so repeated
     * updates at one size reuse the same image.
     */
    protected void ResizeImage()
    {
        Dimension dimNewSize = this.getSize();

        if ( (m_dimImage == null) ||
            (m_dimImage.width != dimNewSize.width) ||
            (m_dimImage.height != dimNewSize.height))
        {
            m_dimImage = new Dimension(dimNewSize);
            m_image = this.createImage(dimNewSize.width, dimNewSize.height);
            this.m_g = m_image.getGraphics();
        }
    }

    Dimension m_dimImage;

    //Initialize the applet
    public void init()
    {
        // Null layout: every component is placed by setBounds. The step buttons start disabled:
        // Read data turns on Restrictions, Penalty points and Starting schedule, and nutraukti1
        // turns on Optimization and the three view buttons.
        setLayout(null);
        setBackground(Color.white);
        setSize(950, 577);
        textArea1.setEditable(false);
        add(textArea1);
        textArea1.setFont(new Font("MonoSpaced", Font.PLAIN, 12));

        textArea1.setBounds(24, 72, 708, 230);
        textArea2.setEditable(false);
        add(textArea2);
        textArea2.setFont(new Font("MonoSpaced", Font.PLAIN, 12));
        textArea2.setBounds(24, 336, 708, 230);
        button2.setLabel("Restrictions");
        button2.setEnabled(false);
        add(button2);
        button2.setFont(new Font("Serif", Font.PLAIN, 12));
        button2.setBounds(804, 132, 98, 24);
        button3.setLabel(" Penalty points");
        button3.setEnabled(false);
        add(button3);
        button3.setFont(new Font("Serif", Font.PLAIN, 12));
        button3.setBounds(804, 168, 98, 24);
        button6.setLabel("Help");
        add(button6);
        button6.setFont(new Font("Serif", Font.PLAIN, 12));
        button6.setBounds(744, 540, 85, 24);
        button7.setLabel("Starting schedule");
        button7.setEnabled(false);
        add(button7);
        button7.setFont(new Font("Serif", Font.PLAIN, 12));
        button7.setBounds(804, 216, 100, 24);
        label2.setText("First version");
        add(label2);
        label2.setForeground(new Color(0, 0, 128));
        label2.setFont(new Font("Dialog", Font.BOLD, 12));
        label2.setBounds(24, 48, 108, 24);
        label3.setText("Best version");
        add(label3);
        label3.setForeground(new Color(0, 0, 128));
        label3.setFont(new Font("Dialog", Font.BOLD, 12));
        label3.setBounds(24, 312, 108, 24);
        textField1.setEditable(false);
        add(textField1);
        textField1.setForeground(Color.blue);
        textField1.setBounds(804, 444, 96, 24);
        textField2.setEditable(false);
        add(textField2);
        textField2.setForeground(Color.blue);
        textField2.setBounds(804, 504, 96, 24);
        label4.setText("Penalty points for first version:");
        add(label4);
        label4.setForeground(Color.blue);
        label4.setBounds(768, 420, 168, 24);
        label5.setText("Penalty points for best version:");
        add(label5);
        label5.setForeground(Color.blue);
        label5.setBounds(768, 480, 180, 24);
        button9.setLabel("Read data");
        add(button9);
        button9.setFont(new Font("Serif", Font.PLAIN, 12));
        button9.setBounds(804, 96, 98, 24);
        button10.setLabel("About");
        add(button10);
        button10.setFont(new Font("Serif", Font.PLAIN, 12));
        button10.setBounds(852, 540, 85, 24);
        borderPanel1.setLayout(null);
        add(borderPanel1);
        borderPanel1.setBounds(768, 72, 168, 192);
        borderPanel2.setLayout(null);
        add(borderPanel2);
        borderPanel2.setBounds(768, 276, 168, 108);
        button5.setLabel("Stop");
        button5.setEnabled(false);
        borderPanel2.add(button5);
        button5.setFont(new Font("Serif", Font.PLAIN, 12));
        button5.setBounds(26, 48, 98, 24);
        button4.setLabel("Optimization");
        button4.setEnabled(false);
        borderPanel2.add(button4);
        button4.setFont(new Font("Serif", Font.PLAIN, 12));
        button4.setBounds(26, 12, 98, 24);
        radioButton1.setCheckboxGroup(Group1);
        radioButton1.setState(true);
        radioButton1.setLabel("School schedule");
        radioButton1.setEnabled(false);
        add(radioButton1);
        radioButton1.setForeground(new Color(0, 0, 128));
        radioButton1.setFont(new Font("Dialog", Font.BOLD, 12));
        radioButton1.setBounds(120, 12, 132, 24);
        radioButton2.setCheckboxGroup(Group1);
        radioButton2.setLabel("Student's schedule");
        radioButton2.setEnabled(false);
        add(radioButton2);
        radioButton2.setForeground(new Color(0, 0, 128));
        radioButton2.setFont(new Font("Dialog", Font.BOLD, 12));
        radioButton2.setBounds(336, 12, 144, 24);
        radioButton3.setCheckboxGroup(Group1);
        radioButton3.setLabel("Teacher's schedule");
        radioButton3.setEnabled(false);
        add(radioButton3);
        radioButton3.setForeground(new Color(0, 0, 128));
        radioButton3.setFont(new Font("Dialog", Font.BOLD, 12));
        radioButton3.setBounds(576, 12, 144, 24);
        choice1.setEnabled(false);
        add(choice1);
        choice1.setBounds(348, 36, 144, 25);
        choice2.setEnabled(false);
        add(choice2);
        choice2.setBounds(588, 36, 144, 25);

        // One SymAction serves every button; it tells them apart by event source.
        SymAction lSymAction = new SymAction();
        button6.addActionListener(lSymAction);
        button2.addActionListener(lSymAction);
        button3.addActionListener(lSymAction);
        button7.addActionListener(lSymAction);
        button9.addActionListener(lSymAction);
        button4.addActionListener(lSymAction);
        button5.addActionListener(lSymAction);
        SymComponent aSymComponent = new SymComponent(this);
        this.addComponentListener(aSymComponent);
        button10.addActionListener(lSymAction);
        SymKey aSymKey = new SymKey(this);
        button5.addKeyListener(aSymKey);
        SymFocus aSymFocus = new SymFocus(this);
        button5.addFocusListener(aSymFocus);
        button5.addComponentListener(aSymComponent);
        button9.addFocusListener(aSymFocus);
        // Code base as text; setURLStrings then builds the four server addresses from it.
        kelias = String.valueOf(getCodeBase());
        setURLStrings();
    }

    /**
     * Old-style AWT event method for the radio buttons and the name lists. It returns false, so
     * the event is not marked as handled.
     */
    public boolean action(Event E, Object what)
    {
        if (E.target == radioButton1)
        {
            rbutton1();
        }
        if (E.target == radioButton2)
        {
            rbutton2();
        }
        if (E.target == radioButton3)
        {
            rbutton3();
        }
        if (E.target == choice1)
        {
            // Redraws only when a different name is picked; picking the same name again leaves the
            // text areas as they are.
            if (curstudent.compareTo(choice1.getSelectedItem()) != 0)
            {
                isvestiTvarka(pradine, 1);
                isvestiTvarka(geriausia, 2);
            }
            curstudent = choice1.getSelectedItem();
        }

        if (E.target == choice2)
        {
            if (curteacher.compareTo(choice2.getSelectedItem()) != 0)
            {
                isvestiTvarka(pradine, 1);
                isvestiTvarka(geriausia, 2);
            }
            curteacher = choice2.getSelectedItem();
        }

        return false;
    }

    /**
     * School view: both name lists are turned off and both grids are redrawn as whole-school
     * tables.
     */
    void rbutton1()
    {
        choice1.setEnabled(false);
        choice2.setEnabled(false);
        isvestiTvarka(pradine, 1);
        isvestiTvarka(geriausia, 2);
    }

    /**
     * Adds student names only when the list length differs from stsk; after Read data the list
     * already holds all stsk names, so nothing is added.
     */
    void rbutton2()
    {
        choice1.setEnabled(true);
        choice2.setEnabled(false);
        if (stsk != choice1.getItemCount())
        {
            for (int i1 = 0; i1 < stsk; i1++)
            {
                choice1.addItem(mokiniai[i1]);
            }
        }
        isvestiTvarka(pradine, 1);
        isvestiTvarka(geriausia, 2);
    }

    /**
     * Same as rbutton2 for teachers, using stsk1 and choice2.
     */
    void rbutton3()
    {
        choice1.setEnabled(false);
        choice2.setEnabled(true);
        if (stsk1 != choice2.getItemCount())
        {
            for (int i1 = 0; i1 < stsk1; i1++)
            {
                choice2.addItem(mokytojai[i1]);
            }
        }
        isvestiTvarka(pradine, 1);
        isvestiTvarka(geriausia, 2);
    }

    // Shuffles the lesson rows in random order
    public static void ismaisyti()
    {
        String[] atmintine;
        int j;
        Random rand = new Random();
        // 500 swaps of whole rows between random positions; a row may be swapped with itself. Each
        // position is (int)(n * nextFloat()), in 0 to n-1: with n 12 and a draw of 0.99 it is 11.
        int kiek = 500;
        int kur_keisti1, kur_keisti2;
        int i1 = n;

        for (j = 0; j < kiek; j++)
        {
            kur_keisti1 = (int) (0 + i1 * rand.nextFloat());
            kur_keisti2 = (int) (0 + i1 * rand.nextFloat());
            atmintine = masyvas[kur_keisti1];
            masyvas[kur_keisti1] = masyvas[kur_keisti2];
            masyvas[kur_keisti2] = atmintine;
        }
        return;
    }

    /**
     * All four addresses are the applet's code base with a fixed path appended, so the scripts and
     * files must sit beside the applet.
     */
    public void setURLStrings()
    {
        write_program_url = getCodeBase() + "cgi-bin/write.cgi";
        clear_program_url = getCodeBase() + "cgi-bin/clear.cgi";
        data_file_url = getCodeBase() + "user.txt";
        result_file_url = getCodeBase() + "schedule.txt";
    }

    /**
     * Posts one empty line to the clear script. Reading and closing the response completes the
     * request on an HTTP connection. Every error is swallowed, so Read data goes on even when the
     * server does not answer.
     */
    public void Clear()
    {
        try
        {
            URL url = new URL(clear_program_url);
            URLConnection urlConnection = url.openConnection();
            urlConnection.setDoOutput(true);
            PrintWriter out = new PrintWriter(urlConnection.getOutputStream());
            out.println();
            out.flush();
            out.close();
            urlConnection.getInputStream().close();
        }
        catch (Exception e)
        {}
    }

    /**
     * Uploads the best version as text lines to the write script, using geriausia and the g views:
     * first the school table, then one table per student and per teacher. It follows the layout of
     * isvestiTvarka, with "::" in place of most spaces and "&&" in place of line breaks, and each
     * piece is a separate POST of the form string=<encoded text>.
     */
    public void Output()
        throws IOException
    {
        String srauto_eilute =
            "";
        try
        {
            int i, i1;
            URL urlas = new URL(write_program_url);
            URLConnection urlConnection = urlas.openConnection();
            urlConnection.setDoOutput(true);
            PrintWriter out = new PrintWriter(urlConnection.getOutputStream());
            int nk = 0;
            // With kad 0 (no lessons) the day headers still print, but no slot columns follow.
            int kad = 0;
            // kad is the most slots in any cell of geriausia, counting each cell from slot 0 up
            // to its last filled slot, so a lesson behind an empty slot is printed too.
            for (i = 0; i < eil; i++)
            {
                for (i1 = 0; i1 < stul; i1++)
                {
                    nk = 0;
                    for (int i2 = 0; i2 < 10; i2++)
                    {
                        if (geriausia[i][i1][i2] > -1) nk = i2 + 1;
                    }
                    if (nk > kad)
                    {
                        kad = nk;
                    }
                }
            }
            srauto_eilute = srauto_eilute + "::-------::MOKYKLOS::TVARKARASTIS::-------::&&&&";
            srauto_eilute = srauto_eilute + "::::Pirmadienis";
            // Pads each day heading to the width of its column: kad slots of code length plus one,
            // less the heading's length. With kad 2 and 4-letter codes, 2*5-8 gives 2 pads. The
            // width comes from row 1's code, so all codes are taken to be the same length and at
            // least two rows must exist.
            for (int i2 = 0; i2 < (kad * (masyvas[1][0].length() + 1)) - 8; i2++)
            {
                srauto_eilute = srauto_eilute + "::";
            }
            srauto_eilute = srauto_eilute + "::::Antradienis";
            for (int i2 = 0; i2 < (kad * (masyvas[1][0].length() + 1)) - 8; i2++)
            {
                srauto_eilute = srauto_eilute + "::";
            }
            srauto_eilute = srauto_eilute + "::::Treciadienis";
            for (int i2 = 0; i2 < (kad * (masyvas[1][0].length() + 1)) - 9; i2++)
            {
                srauto_eilute = srauto_eilute + " ";
            }
            srauto_eilute = srauto_eilute + "::::Ketvirtadienis";
            for (int i2 = 0; i2 < (kad * (masyvas[1][0].length() + 1)) - 11; i2++)
            {
                srauto_eilute = srauto_eilute + " ";
            }
            srauto_eilute = srauto_eilute + "::::Penktadienis";
            for (int i2 = 0; i2 < (kad * (masyvas[1][0].length() + 1)) - 9; i2++)
            {
                srauto_eilute = srauto_eilute + " ";
            }
            srauto_eilute = srauto_eilute + "&&";
            // The heading goes in its own request; the response is opened and closed so the POST
            // is completed before the rows are built.
            out.print("string=" + URLEncoder.encode(srauto_eilute));
            out.flush();
            out.close();
            urlConnection.getInputStream().close();

            srauto_eilute = "";

            for (i = 0; i < eil; i++)
            {
                for (i1 = 0; i1 < stul; i1++)
                {

                    srauto_eilute = srauto_eilute + (i + 1) + "::";
                    int k = 0;
                    // Each cell prints kad slot columns; a missing lesson prints only the
                    // separator and is counted in k, then padded after the last slot.
                    for (int i2 = 0; i2 < kad; i2++)
                    {
                        if (geriausia[i][i1][i2] > -1)
                        {
                            srauto_eilute = srauto_eilute + masyvas[geriausia[i][i1][i2]][0];
                        }
                        else
                        {
                            k++;
                        }
                        srauto_eilute = srauto_eilute + "::";
                    }
                    // Adds the width of one code for each empty slot, so every day column keeps
                    // the same width whatever its cell holds.
                    for (int i2 = 0; i2 < k; i2++)
                    {
                        for (int i3 = 0; i3 < masyvas[1][0].length(); i3++)
                        {
                            srauto_eilute = srauto_eilute + "::";
                        }
                    }
                    srauto_eilute = srauto_eilute + "::::::";
                }
                srauto_eilute = srauto_eilute + "&&";
                // the school schedule is sent in parts
                if (i == 3 || i == 6)
                {
                    // With eil 9, rows 1 to 4 go in one request and rows 5 to 7 in the next; rows
                    // 8 and 9 travel with the student heading below.
                    URL url1 = new URL(write_program_url);
                    URLConnection urlConnection1 = url1.openConnection();
                    urlConnection1.setDoOutput(true);
                    PrintWriter out1 = new PrintWriter(urlConnection1.getOutputStream());
                    out1.print("string=" + URLEncoder.encode(srauto_eilute));
                    out1.flush();
                    out1.close();
                    urlConnection1.getInputStream().close();
                    srauto_eilute = "";
                }
            }
            srauto_eilute = srauto_eilute + "&&&&::-------::MOKINIU::TVARKARASCIAI::-------&&";

            URL url1 = new URL(write_program_url);
            URLConnection urlConnection1 = url1.openConnection();
            urlConnection1.setDoOutput(true);
            PrintWriter out1 = new PrintWriter(urlConnection1.getOutputStream());
            out1.print("string=" + URLEncoder.encode(srauto_eilute));
            out1.flush();
            out1.close();
            urlConnection1.getInputStream().close();

            srauto_eilute = "";

            for (i = 0; i < stsk; i++)
            {
                // One request per student: a heading line with the name, the fixed day heading,
                // then eil rows of stul cells.
                srauto_eilute = srauto_eilute + "&&::" + mokiniai[i] + "::tvarkarastis:::&&";
                srauto_eilute = srauto_eilute + "::Pirmadienis::::::::::::Antradienis::::::::::::Treciadienis::::::::::Ketvirtadienis::::::Penktadienis&&";
                for (i1 = 0; i1 < eil; i1++)
                {
                    for (int i2 = 0; i2 < stul; i2++)
                    {

                        // Periods below 10 get a wider separator, so 9 is written "9::::" and 10
                        // "10::" and the cells line up.
                        if ( (i1 + 1) < 10)
                        {
                            srauto_eilute = srauto_eilute + (i1 + 1) + "::::";
                        }
                        else
                        {
                            srauto_eilute = srauto_eilute + (i1 + 1) + "::";
                        }
                        // -2, a gap between lessons, is written as dashes; -1, a free period, as
                        // blank filler; a row index as that lesson's code.
                        if (gmoktvarka[i][i1][i2] < (-1))
                        {
                            srauto_eilute = srauto_eilute + "-----------::::::::";
                        }
                        else if (gmoktvarka[i][i1][i2] < 0)
                        {
                            srauto_eilute = srauto_eilute + "::::::::::::::::::::::::::::::";
                        }
                        else
                        {
                            srauto_eilute = srauto_eilute + masyvas[gmoktvarka[i][i1][i2]][0] + "::::::::";
                        }
                    }
                    srauto_eilute = srauto_eilute + "&&";
                }
                srauto_eilute = srauto_eilute + "&&";
                URL url2 = new URL(write_program_url);
                URLConnection urlConnection2 = url2.openConnection();
                urlConnection2.setDoOutput(true);
                PrintWriter out2 = new PrintWriter(urlConnection2.getOutputStream());
                out2.print("string=" + URLEncoder.encode(srauto_eilute));
                out2.flush();
                out2.close();
                urlConnection2.getInputStream().close();
                srauto_eilute = "";

            }

            srauto_eilute = srauto_eilute + "&&&&::-------::MOKYTOJU::TVARKARASCIAI::-------&&";

            URL url2 = new URL(write_program_url);
            URLConnection urlConnection2 = url2.openConnection();
            urlConnection2.setDoOutput(true);
            PrintWriter out2 = new PrintWriter(urlConnection2.getOutputStream());
            out2.print("string=" + URLEncoder.encode(srauto_eilute));
            out2.flush();
            out2.close();
            urlConnection2.getInputStream().close();
            srauto_eilute = "";
            for (i = 0; i < stsk1; i++)
            {
                // Teacher tables use the same layout as the student ones.
                srauto_eilute = srauto_eilute + "&&::" + mokytojai[i] + "::tvarkarastis:::&&";
                srauto_eilute = srauto_eilute + "::Pirmadienis::::::::::::Antradienis::::::::::::Treciadienis::::::::::Ketvirtadienis::::::Penktadienis&&";
                for (i1 = 0; i1 < eil; i1++)
                {
                    for (int i2 = 0; i2 < stul; i2++)
                    {
                        if ( (i1 + 1) < 10)
                        {
                            srauto_eilute = srauto_eilute + (i1 + 1) + "::::";
                        }
                        else
                        {
                            srauto_eilute = srauto_eilute + (i1 + 1) + "::";
                        }

                        if (gmokytvarka[i][i1][i2] < (-1))
                        {
                            srauto_eilute = srauto_eilute + "-----------::::::::";
                        }
                        else if (gmokytvarka[i][i1][i2] < 0)
                        {
                            srauto_eilute = srauto_eilute + "::::::::::::::::::::::::::::::";
                        }
                        else
                        {
                            srauto_eilute = srauto_eilute + masyvas[gmokytvarka[i][i1][i2]][0] + "::::::::";
                        }
                    }
                    srauto_eilute = srauto_eilute + "&&";

                    // A teacher's table is split after period index 5, so each teacher takes two
                    // requests.
                    if (i1 == 5)
                    {
                        URL url3 = new URL(write_program_url);
                        URLConnection urlConnection3 = url3.openConnection();
                        urlConnection3.setDoOutput(true);
                        PrintWriter out3 = new PrintWriter(urlConnection3.getOutputStream());
                        out3.print("string=" + URLEncoder.encode(srauto_eilute));
                        out3.flush();
                        out3.close();
                        urlConnection3.getInputStream().close();
                        srauto_eilute = "";
                    }
                }

                srauto_eilute = srauto_eilute + "&&";
                URL url3 = new URL(write_program_url);
                URLConnection urlConnection3 = url3.openConnection();
                urlConnection3.setDoOutput(true);
                PrintWriter out3 = new PrintWriter(urlConnection3.getOutputStream());
                out3.print("string=" + URLEncoder.encode(srauto_eilute));
                out3.flush();
                out3.close();
                urlConnection3.getInputStream().close();
                srauto_eilute = "";

            }
        }

        catch (MalformedURLException e)
        {
            // Only URL and I/O errors are reported here, as a marker in textArea1; any other
            // exception reaches Fredas2.run, which appends it to textArea1.
            textArea1.append("klaida");
        }
        catch (IOException e)
        {
            textArea1.append("klaida");
        }
    }

// GET file data
    private String Input()
        throws IOException
    {
        // Reads the whole data file and returns it with each line ending in "\r\n" whatever break
        // the file used. nuskaitymas relies on that when it steps three characters past each '^'.
        // The reader comes from GlobalTools.getInputStreamReader, and both readers are closed even
        // when reading fails.
        InputStreamReader inrsrautas = null;

        BufferedReader buff = null;
        String srauto_eilute =
            "";

        inrsrautas = GlobalTools.getInputStreamReader(data_file_url);
        buff = new BufferedReader(inrsrautas);
        String data = "";

        try
        {
            while ( (data = buff.readLine()) != null)
            {
                srauto_eilute = srauto_eilute + data + "\r\n";
            }
        }
        finally
        {
            buff.close();
            inrsrautas.close();
        }
        return srauto_eilute;
    }

    /**
     * Parses the data text into masyvas: each record ends with '^' and each field with '|'. Along
     * the way it sets n and m, resets eil, the lesson totals, two_less and p_points, then builds
     * the student and teacher lists and a blank teach_doff. It returns masyvas, which is also
     * stored in the static field.
     */
    public String[][] nuskaitymas()
        throws IOException
    {

        String srauto_eilute = "";
        String skaitiklis = "";
        int i = 0;
        char simb = 'b';
        eil = nol;
        n = 0;
        m = 0;
        visopam = 0;
        visopam1 = 0;
        gvisopam = 0;
        // A failed open or read is passed on, and the Read data handler shows it in
        // textArea2. An empty file makes the first charAt below throw instead.
        srauto_eilute = Input();
        // each record ends with '^', fields end with '|'
        int atm = srauto_eilute.length();
        // n counts every '^' in the text, so a stray '^' adds a record.
        for (i = 0; i < atm; i++)
        {
            if (srauto_eilute.charAt(i) == '^')
            {
                n++;
            }
        }

        i = 0;

        // Counts the fields of the first record; the loop below does the same for the rest and
        // keeps the largest count in m.
        while (srauto_eilute.charAt(i) != '^')
        {
            if (srauto_eilute.charAt(i) == '|')
            {
                m++;
            }
            i++;
        }

        int m1 = m;
        for (int l = 0; l < n - 1; l++)
        {
            m = 0;
            // Steps over the '^' that ended the previous record and the "\r\n" Input put after it.
            i += 3;
            while (srauto_eilute.charAt(i) != '^')
            {
                if (srauto_eilute.charAt(i) == '|')
                {
                    m++;
                }
                i++;
            }

            if (m > m1)
            {
                m1 = m;
            }
        }
        m = m1;
        int h = 0;
        i = 0;
        skaitiklis = skaitiklis.trim();
        masyvas = new String[n][m];
        two_less = new int[n];
        // Default weights and no double lessons; both are reset on every read, so choices made
        // before the read are lost.
        p_points = new int[4];
        for (int uu = 0; uu < 4; uu++)
        {
            p_points[uu] = 3;
        }
        for (int u1 = 0; u1 < n; u1++)
        {
            two_less[u1] = -2;
        }
        for (int uu1 = 0; uu1 < n; uu1++)
        {
            while (srauto_eilute.charAt(i) != '^')
            {

                // Each character is added to the trimmed text so far, so line breaks before a
                // field and blanks inside it are dropped: " Ab c|" becomes "Abc". A blank just
                // before '|' is kept, because nothing trims after it.
                while (srauto_eilute.charAt(i) != '|')
                {
                    simb = srauto_eilute.charAt(i);
                    skaitiklis = skaitiklis.trim() + simb;
                    i++;
                }
                masyvas[uu1][h] = skaitiklis;
                skaitiklis = "";
                h++;
                // Steps over '|'; the i++ after the record steps over '^', and the "\r\n" that
                // follows is dropped by the trim while the next field is read.
                i++;
            }
            i++;
            h = 0;
        }
        skaitiklis = "";
        mokiniuSar();
        mokytojuSar();
        // teach_doff is rebuilt on every read, with "  " meaning no listed day, so day settings
        // made before the read are lost.
        teach_doff = new String[stsk1][3];
        for (int uu = 0; uu < stsk1; uu++)
        {
            teach_doff[uu][0] = mokytojai[uu];
            teach_doff[uu][1] = "  ";
            teach_doff[uu][2] = "  ";
        }
        return masyvas;
    }

    /**
     * Collects the distinct non-null student names from fields 4 and on in first-seen order, with
     * a linear search against the names already found. stsk runs from -1 as the last filled index
     * and ends as the count: three rows naming A,B / B / C give 3.
     */
    void mokiniuSar()
    {
        int i, i1, i3;
        // Large enough for one name per student field of every row, so it cannot overflow even if
        // no name repeats.
        String[] mok = new String[ (m - 4) * n];
        boolean buvo = false;
        stsk = -1;
        for (i = 0; i < n; i++)
        {
            for (i1 = 0; i1 < m; i1++)
            {
                if (i1 > 3)
                {
                    if (masyvas[i][i1] != null)
                    {
                        buvo = false;
                        for (i3 = 0; i3 < mok.length; i3++)
                        {
                            if (mok[i3] != null)
                            {
                                if (masyvas[i][i1].compareTo(mok[i3]) == 0)
                                {
                                    buvo = true;
                                }
                            }
                        }
                        if (buvo == false)
                        {
                            stsk++;
                            mok[stsk] = masyvas[i][i1];
                        }
                    }
                }
            }
        }
        stsk++;
        mokiniai = new String[stsk];
        for (i = 0; i < stsk; i++)
        {
            mokiniai[i] = mok[i];
        }
    }

    /**
     * Same method as mokiniuSar for field 1, the teacher; rows with a null teacher are skipped.
     */
    void mokytojuSar()
    {
        int i, i3;
        String[] moky = new String[ (m - 4) * n];
        boolean buvo = false;
        stsk1 = -1;
        for (i = 0; i < n; i++)
        {
            if (masyvas[i][1] != null)
            {
                buvo = false;
                for (i3 = 0; i3 < moky.length; i3++)
                {
                    if (moky[i3] != null)
                    {
                        if (masyvas[i][1].compareTo(moky[i3]) == 0)
                        {
                            buvo = true;
                        }
                    }
                }
                if (buvo == false)
                {
                    stsk1++;
                    moky[stsk1] = masyvas[i][1];
                }
            }
        }
        stsk1++;
        mokytojai = new String[stsk1];
        for (i = 0; i < stsk1; i++)
        {
            mokytojai[i] = moky[i];
        }
    }

    /**
     * Builds moktvarka from grid silt: each student of each placed lesson gets that row index at
     * the lesson's period and day, and every other entry is -1. Gaps are then marked by
     * formuotimokLangus.
     */
    void mokiniuTvarka(int[][][] silt)
    {
        moktvarka = new int[stsk][eil][stul];
        for (int i = 0; i < stsk; i++)
        {
            for (int i1 = 0; i1 < eil; i1++)
            {
                for (int i2 = 0; i2 < stul; i2++)
                {
                    moktvarka[i][i1][i2] = -1;

                }
            }
        }
        for (int i = 0; i < eil; i++)
        {
            for (int i3 = 0; i3 < stul; i3++)
            {
                for (int i2 = 0; i2 < 10; i2++)
                {
                    if (silt[i][i3][i2] > -1)
                    {
                        for (int i1 = 4; i1 < m; i1++)
                        {

                            if (masyvas[silt[i][i3][i2]][i1] != null)
                            {
                                int i4 = 0;
                                // The name is always found, because mokiniai was built from these
                                // same fields. If a student has two lessons in one cell, the later
                                // slot overwrites the earlier.
                                while (masyvas[silt[i][i3][i2]][i1].compareTo(mokiniai[i4]) != 0)
                                {
                                    i4++;
                                }
                                moktvarka[i4][i][i3] = silt[i][i3][i2];
                            }
                        }
                    }
                }
            }
        }
        formuotimokLangus();
    }

    // Marks the free periods (-2) between a student's lessons
    void formuotimokLangus()
    {
        int i;
        int i00;
        int i11;
        // Turns old -2 marks back into -1 first, so after a move in Fredas the gaps are worked out
        // from scratch.
        for (int i0 = 0; i0 < stsk; i0++)
        {
            for (int i1 = 0; i1 < eil; i1++)
            {
                for (int i2 = 0; i2 < stul; i2++)
                {
                    if (moktvarka[i0][i1][i2] == -2)
                    {
                        moktvarka[i0][i1][i2] = -1;
                    }
                }
            }
        }
        for (int i2 = 0; i2 < stsk; i2++)
        {
            for (i11 = 0; i11 < stul; i11++)
            {
                i = 0;
                i00 = 0;
                int i01 = 0;
                // Per day, finds a run of free periods after a lesson and marks it -2 only when
                // another lesson follows. For eil 9 and a day with lessons in periods 0 and 3,
                // periods 1 and 2 become -2 and 4 to 8 stay -1; a lesson also in period 8 would
                // make 4 to 7 -2.
                while (i < eil - 1)
                {
                    while ( (moktvarka[i2][i][i11] < 0) && (i < eil - 1))
                    {
                        i++;
                    }
                    while ( (moktvarka[i2][i][i11] > -1) && (i < eil - 1))
                    {
                        i++;
                    }
                    if (i < eil - 1)
                    {
                        i00 = i;
                    }
                    while ( (moktvarka[i2][i][i11] < 0) && (i < eil - 1))
                    {
                        i++;
                    }
                    if (i00 > i01)
                    {
                        if (i < eil - 1)
                        {
                            i01 = i;
                        }
                        if (i == eil - 1)
                        {
                            if (moktvarka[i2][eil - 1][i11] > -1)
                            {
                                i01 = eil - 1;
                            }
                        }
                    }
                    for (int i3 = i00; i3 < i01; i3++)
                    {
                        moktvarka[i2][i3][i11] = -2;
                    }
                    i00 = i01;
                }
            }
        }
    }

    /**
     * Draws one grid into textArea1 when antras_langas is 1 and into textArea2 otherwise, in the
     * view picked by the radio buttons. The school view uses grid v; the student and teacher views
     * use the pr arrays for area 1 and the g arrays for area 2, so v is not used there.
     */
    void isvestiTvarka(int[][][] v, int antras_langas)
    {
        int kad = 0;
        int i;
        int i1;
        String spausdinimo_eilute = "";
        if (radioButton1.getState() == true)
        {
            // kad is the most slots used in any cell, counted up to the last filled slot, so every
            // cell is printed with that many columns.
            for (i = 0; i < eil; i++)
            {
                for (i1 = 0; i1 < stul; i1++)
                {
                    int k = 0;
                    for (int i2 = 0; i2 < 10; i2++)
                    {
                        if (v[i][i1][i2] > -1) k = i2 + 1;
                    }
                    if (k > kad)
                    {
                        kad = k;
                    }
                }
            }
            spausdinimo_eilute = spausdinimo_eilute + " Mokyklos tvarkarastis: \r\n\r\n";
            spausdinimo_eilute = spausdinimo_eilute + "  Pirmadienis";
            // Day headings are padded as in Output: kad times (code length + 1), less a length per
            // heading. With kad 2 and 4-letter codes, Monday's heading gets 2 spaces.
            for (int i2 = 0; i2 < (kad * (masyvas[1][0].length() + 1)) - 8; i2++)
            {
                spausdinimo_eilute = spausdinimo_eilute + " ";
            }
            spausdinimo_eilute = spausdinimo_eilute + "  Antradienis";
            for (int i2 = 0; i2 < (kad * (masyvas[1][0].length() + 1)) - 8; i2++)
            {
                spausdinimo_eilute = spausdinimo_eilute + " ";
            }
            spausdinimo_eilute = spausdinimo_eilute + "  Treciadienis";
            for (int i2 = 0; i2 < (kad * (masyvas[1][0].length() + 1)) - 9; i2++)
            {
                spausdinimo_eilute = spausdinimo_eilute + " ";
            }
            spausdinimo_eilute = spausdinimo_eilute + "  Ketvirtadienis";
            for (int i2 = 0; i2 < (kad * (masyvas[1][0].length() + 1)) - 11; i2++)
            {
                spausdinimo_eilute = spausdinimo_eilute + " ";
            }
            spausdinimo_eilute = spausdinimo_eilute + "  Penktadienis";
            for (int i2 = 0; i2 < (kad * (masyvas[1][0].length() + 1)) - 9; i2++)
            {
                spausdinimo_eilute = spausdinimo_eilute + " ";
            }
            spausdinimo_eilute = spausdinimo_eilute + "\r\n";
            for (i = 0; i < eil; i++)
            {
                for (i1 = 0; i1 < stul; i1++)
                {
                    spausdinimo_eilute = spausdinimo_eilute + (i + 1) + " ";
                    int k = 0;
                    for (int i2 = 0; i2 < kad; i2++)
                    {
                        if (v[i][i1][i2] > -1)
                        {
                            spausdinimo_eilute = spausdinimo_eilute + masyvas[v[i][i1][i2]][0];
                        }
                        else
                        {
                            k++;
                        }
                        spausdinimo_eilute = spausdinimo_eilute + " ";
                    }
                    // Pads each empty slot by one code width so the columns stay aligned; empty
                    // slots are printed after the filled ones, not in their own places.
                    for (int i2 = 0; i2 < k; i2++)
                    {
                        for (int i3 = 0; i3 < masyvas[1][0].length(); i3++)
                        {
                            spausdinimo_eilute = spausdinimo_eilute + " ";
                        }
                    }
                    spausdinimo_eilute = spausdinimo_eilute + "   ";
                }
                spausdinimo_eilute = spausdinimo_eilute + "\r\n";
            }

            if (antras_langas == 1)
            {
                textArea1.setText(spausdinimo_eilute);
            }
            else
            {
                textArea2.setText(spausdinimo_eilute);
            }
        }
        if (radioButton2.getState() == true)
        {
            i = 0;
            // Finds the selected student's index by linear search; the loop does not stop on a
            // name that is missing from mokiniai.
            if (mokiniai[i].compareTo(choice1.getSelectedItem()) != 0)
            {
                while (mokiniai[i].compareTo(choice1.getSelectedItem()) != 0)
                {
                    i++;
                }
            }
            spausdinimo_eilute = spausdinimo_eilute + " " + mokiniai[i] + " tvarkarastis: \r\n";
            spausdinimo_eilute = spausdinimo_eilute + "  Pirmadienis      Antradienis      Treciadienis     Ketvirtadienis   Penktadienis\r\n";
            for (i1 = 0; i1 < eil; i1++)
            {
                for (int i2 = 0; i2 < stul; i2++)
                {
                    if (antras_langas == 1)
                    {
                        spausdinimo_eilute = spausdinimo_eilute + (i1 + 1) + " ";
                        // -2, a gap between lessons, is drawn as dashes, -1 as blanks, and a row
                        // index as that lesson's code.
                        if (prmoktvarka[i][i1][i2] < (-1))
                        {
                            spausdinimo_eilute = spausdinimo_eilute + "-----------    ";
                        }
                        else if (prmoktvarka[i][i1][i2] < 0)
                        {
                            spausdinimo_eilute = spausdinimo_eilute + "               ";
                        }
                        else
                        {
                            spausdinimo_eilute = spausdinimo_eilute + masyvas[prmoktvarka[i][i1][i2]][0] + "    ";
                        }
                    }
                    else
                    {
                        spausdinimo_eilute = spausdinimo_eilute + (i1 + 1) + " ";
                        if (gmoktvarka[i][i1][i2] < (-1))
                        {
                            spausdinimo_eilute = spausdinimo_eilute + "-----------    ";
                        }
                        else if (gmoktvarka[i][i1][i2] < 0)
                        {
                            spausdinimo_eilute = spausdinimo_eilute + "               ";
                        }
                        else
                        {
                            spausdinimo_eilute = spausdinimo_eilute + masyvas[gmoktvarka[i][i1][i2]][0] + "    ";
                        }
                    }
                }
                spausdinimo_eilute = spausdinimo_eilute + "\r\n";
            }
            spausdinimo_eilute = spausdinimo_eilute + "\r\n";

            if (antras_langas == 1)
            {
                textArea1.setText(spausdinimo_eilute);
            }
            else
            {
                textArea2.setText(spausdinimo_eilute);
            }
        }
        if (radioButton3.getState() == true)
        {
            i = 0;
            // Same search and table layout as the student view, over the teachers.
            if (mokytojai[i].compareTo(choice2.getSelectedItem()) != 0)
            {
                while (mokytojai[i].compareTo(choice2.getSelectedItem()) != 0)
                {
                    i++;
                }
            }
            spausdinimo_eilute = spausdinimo_eilute + " " + mokytojai[i] + " tvarkarastis: \r\n";
            spausdinimo_eilute = spausdinimo_eilute + "  Pirmadienis      Antradienis      Treciadienis     Ketvirtadienis   Penktadienis\r\n";
            for (i1 = 0; i1 < eil; i1++)
            {
                for (int i2 = 0; i2 < stul; i2++)
                {
                    if (antras_langas == 1)
                    {
                        spausdinimo_eilute = spausdinimo_eilute + (i1 + 1) + " ";
                        if (prmokytvarka[i][i1][i2] < (-1))
                        {
                            spausdinimo_eilute = spausdinimo_eilute + "-----------    ";
                        }
                        else if (prmokytvarka[i][i1][i2] < 0)
                        {
                            spausdinimo_eilute = spausdinimo_eilute + "               ";
                        }
                        else
                        {
                            spausdinimo_eilute = spausdinimo_eilute + masyvas[prmokytvarka[i][i1][i2]][0] + "    ";
                        }
                    }
                    else
                    {
                        spausdinimo_eilute = spausdinimo_eilute + (i1 + 1) + " ";
                        if (gmokytvarka[i][i1][i2] < (-1))
                        {
                            spausdinimo_eilute = spausdinimo_eilute + "-----------    ";
                        }
                        else if (gmokytvarka[i][i1][i2] < 0)
                        {
                            spausdinimo_eilute = spausdinimo_eilute + "               ";
                        }
                        else
                        {
                            spausdinimo_eilute = spausdinimo_eilute + masyvas[gmokytvarka[i][i1][i2]][0] + "    ";
                        }
                    }
                }
                spausdinimo_eilute = spausdinimo_eilute + "\r\n";
            }
            spausdinimo_eilute = spausdinimo_eilute + "\r\n";

            if (antras_langas == 1)
            {
                textArea1.setText(spausdinimo_eilute);
            }
            else
            {
                textArea2.setText(spausdinimo_eilute);
            }
        }
    }

    // Places the double lessons into two consecutive periods first
    public int[][][] dviejupamokusudejimas()
    {

        boolean praleisti = false;

        int ll = 0;

        int j = 0;
        // A copy of the double-lesson codes; each code is removed at its first matching row, so
        // one row per code is placed in each call.
        String pamok[] = new String[n];
        for (int kk = 0; kk < kodu_less.length; kk++)
        {
            pamok[kk] = kodu_less[kk];
        }
        for (int u2 = 0; u2 < n; u2++)
        {

            int kur = Integer.parseInt(masyvukas[u2][3]);
            if (kur > 1)
            {
                for (int kkk = 0; kkk < pamok.length; kkk++)
                {
                    if ( (pamok[kkk] != null) && (masyvukas[u2][0].compareTo(pamok[kkk]) == 0))
                    {
                        praleisti = true;
                        pamok[kkk] = null;
                    }
                }
                if (praleisti == true)
                {
                    // Double lessons fill slot 0 of two periods in a row, day by day across, then
                    // two periods lower: with stul 5 the sixth one goes to periods 2 and 3 of day
                    // 0. Each placement takes 2 from the row's remaining count.
                    if (ll < eil && j < stul)
                    {
                        matrica[ll][j][0] = u2;
                        matrica[ll + 1][j][0] = u2;

                        masyvukas[u2][3] = String.valueOf(kur - 2);
                        j++;
                    }
                    if (j == stul)
                    {
                        j = 0;
                        ll += 2;
                    }
                }
                praleisti = false;
            }
        }
        return matrica;
    }

    /**
     * Starts a fresh grid of -8 slots and a fresh copy of masyvas whose counts are used up as
     * lessons are placed, then fills the grid in two passes. matrica is replaced, so callers must
     * read it again afterwards.
     */
    public int[][][] formavimas()
    {
        matrica = new int[eil][stul][10];
        for (int i = 0; i < eil; i++)
        {
            for (int i1 = 0; i1 < stul; i1++)
            {
                for (int i11 = 0; i11 < 10; i11++)
                {
                    matrica[i][i1][i11] = -8;

                }
            }
        }

        masyvukas = new String[n][m];
        for (int u = 0; u < n; u++)
        {
            for (int u1 = 0; u1 < m; u1++)
            {
                masyvukas[u][u1] = masyvas[u][u1];
            }
        }

        matricosformavimas(0, eil, stul, 1);
        matricosformavimas(0, eil, stul, 2);
        return matrica;
    }

    /**
     * Fills periods anuo to onuo-1 of every other day, greedily and in row order. A lesson goes
     * into a cell when its count is not used up, it is not already in slot 0 of that day, it
     * shares no field but the count with any lesson in the cell, and its teacher has not listed
     * that day. Each placement takes 1 from masyvukas field 3.
     */
    public int[][][] matricosformavimas(int anuo, int onuo, int sonuo, int tipas)
    {
        int j = 0;
        String diena = " ";
        boolean konfliktas = false;
        boolean mokytojas_uzsiemes = false;

        // Double lessons go in before anything else in this pass.
        dviejupamokusudejimas();

        for (int k = anuo; k < onuo; k++)
        {
            // every second day, starting on an even or odd day depending on the row and pass
            if (tipas == 1)
            {
                j = k % 2 == 0 ? 0 : 1;
            }
            if (tipas == 2)
            {
                j = k % 2 == 0 ? 1 : 0;
            }
            // Pass 1 on period 0 visits days 0, 2 and 4 and pass 2 visits days 1 and 3, so the two
            // passes together reach each cell once.
            while (j < sonuo)
            {
                if (j == 0)
                {
                    diena = "Monday";
                }
                if (j == 1)
                {
                    diena = "Tuesday";
                }
                if (j == 2)
                {
                    diena = "Wednesday";
                }
                if (j == 3)
                {
                    diena = "Thursday";
                }
                if (j == 4)
                {
                    diena = "Friday";
                }
                int h1 = 0;
                // h1 is how many slots of the cell are filled, and so the next free slot while the
                // filled ones are contiguous.
                for (int u4 = 0; u4 < 10; u4++)
                {
                    if (matrica[k][j][u4] != -8)
                    {
                        h1++;
                    }
                }
                for (int u2 = 0; u2 < n; u2++)
                {
                    int kki = Integer.parseInt(masyvukas[u2][3]);
                    boolean dd = false;
                    // Checks only slot 0 of each period: a lesson already in slot 0 of this day is
                    // skipped, so the same row is not started twice on one day.
                    for (int iii = 0; iii < onuo; iii++)
                    {
                        if (matrica[iii][j][0] == u2)
                        {
                            dd = true;
                        }
                    }

                    if (dd == false)
                    {

                        if (kki != 0)
                        {
                            // An empty cell takes the first lesson whose teacher is free that day,
                            // without the conflict check, since there is nothing to clash with.
                            if (h1 == 0)
                            {

                                for (int u3 = 0; u3 < stsk1; u3++)
                                {
                                    for (int iu = 0; iu < 3; iu++)
                                    {
                                        if ( (teach_doff[u3][0] != null) &&
                                            (teach_doff[u3][0].compareTo(masyvukas[u2][1]) == 0) &&
                                            ( (teach_doff[u3][1].compareTo(diena) == 0) ||
                                             (teach_doff[u3][2].compareTo(diena) == 0)))
                                        {
                                            mokytojas_uzsiemes = true;
                                        }
                                    }
                                }
                                if (mokytojas_uzsiemes == false)
                                {
                                    matrica[k][j][h1] = u2;
                                    h1++;
                                    masyvukas[u2][3] = String.valueOf(kki - 1);

                                    // Moves on to the next row so it can be tried in this cell
                                    // right away. On the last row u2 stays put; if its count is
                                    // still above zero, the check below compares it with itself,
                                    // finds equal fields and does not place it twice.
                                    u2 = u2 < n - 1 ? u2 + 1 : u2;
                                }
                                kki = Integer.parseInt(masyvukas[u2][3]);
                            }
                        }
                        if (kki != 0)
                        {
                            // Conflict check against every filled slot: any equal pair of non-null
                            // fields, except field 3, blocks the lesson, whether it is the same
                            // teacher, a shared student, the same field 2 or a code equal to a
                            // name.
                            for (int u6 = 0; u6 <= h1; u6++)
                            {
                                if (matrica[k][j][u6] != -8)
                                {
                                    for (int u8 = 0; u8 < m; u8++)
                                    {
                                        for (int u7 = 0; u7 < m; u7++)
                                        {
                                            if ( ( (u8 != 3) && (u7 != 3) &&
                                                  (masyvukas[u2][u7] != null) && (masyvukas[matrica[k][j][u6]][u8] != null) &&
                                                  (masyvukas[u2][u7].compareTo(masyvukas[matrica[k][j][u6]][u8]) == 0)))
                                            {
                                                konfliktas = true;
                                            }
                                        }
                                    }
                                }

                            }
                            if (konfliktas == false)
                            {
                                if (kki != 0)
                                {
                                    for (int u3 = 0; u3 < stsk1; u3++)
                                    {
                                        for (int iu = 0; iu < 3; iu++)
                                        {
                                            if ( (teach_doff[u3][0] != null) &&
                                                (teach_doff[u3][0].compareTo(masyvukas[u2][1]) == 0) &&
                                                ( (teach_doff[u3][1].compareTo(diena) == 0) ||
                                                 (teach_doff[u3][2].compareTo(diena) == 0)))
                                            {
                                                mokytojas_uzsiemes = true;
                                            }
                                        }
                                    }

                                    // Takes the next slot; nothing limits h1 to 10, so each cell
                                    // relies on fewer than 10 lessons fitting together.
                                    if (mokytojas_uzsiemes == false)
                                    {
                                        matrica[k][j][h1] = u2;
                                        h1++;
                                        masyvukas[u2][3] = String.valueOf(kki - 1);
                                    }
                                    mokytojas_uzsiemes = false;
                                }
                            }
                            else
                            {
                                konfliktas = false;
                            }
                        }

                    }
                }

                // Steps two days at a time, keeping each pass on alternate days.
                j += 2;
            }
        }
        return matrica;
    }

    /**
     * Reorders each day's periods with eiluteform. The grid passed in is changed in place.
     */
    public void surusiuotimatrica(int[][][] valiu_silt)
    {
        for (int k = 0; k < stul; k++)
        {
            eiluteform(k, valiu_silt);
        }
    }

    // Reorders the periods of one day so the fullest periods come first
    public int[][][] eiluteform(int dd, int[][][] silt)
    {
        int j, l1;
        int max = 0;
        int mx = 0;
        int[][][] silt1 = new int[eil][stul][10];
        int[][] sar = new int[eil][2];
        int[] sar1 = new int[eil];
        int k1 = 0;
        // Counts the filled slots of each period of day dd.
        for (j = 0; j < eil; j++)
        {
            sar1[j] = -1;
        }
        for (j = 0; j < eil; j++)
        {
            for (int ik = 0; ik < 10; ik++)
            {
                if (silt[j][dd][ik] != -8)
                {
                    k1++;
                }
            }
            sar[j][0] = j;
            sar[j][1] = k1;
            k1 = 0;
        }

        // Selection: repeatedly takes the unchosen period with the most lessons, the later one on
        // a tie. Counts 1,3,0,3 give the order 3,1,0,2. Whole cells move together, so each lesson
        // keeps its slot.
        for (j = 0; j < eil; j++)
        {
            max = 0;
            mx = -8;
            for (l1 = 0; l1 < eil; l1++)
            {
                boolean tik = false;
                for (int o = 0; o < eil; o++)
                {
                    if (sar[l1][0] == sar1[o])
                    {
                        tik = true;
                    }
                }
                if (tik == false)
                {
                    if (sar[l1][1] >= max)
                    {
                        max = sar[l1][1];
                        mx = l1;
                    }
                }

            }
            sar1[j] = sar[mx][0];
        }
        for (j = 0; j < eil; j++)
        {
            for (int ik = 0; ik < 10; ik++)
            {
                silt1[j][dd][ik] = silt[sar1[j]][dd][ik];
            }
        }
        for (j = 0; j < eil; j++)
        {
            for (int ik = 0; ik < 10; ik++)
            {
                silt[j][dd][ik] = silt1[j][dd][ik];
            }
        }
        return silt;
    }

    /**
     * Builds mokytvarka from grid ressss the same way mokiniuTvarka does for students, using field
     * 1; rows with a null teacher are skipped. Two lessons of one teacher in one cell leave only
     * the later one in the view.
     */
    public void mokytojutvark(int[][][] ressss)
    {
        mokytvarka = new int[stsk1][eil][stul];
        for (int i = 0; i < stsk1; i++)
        {
            for (int i1 = 0; i1 < eil; i1++)
            {
                for (int i2 = 0; i2 < stul; i2++)
                {
                    mokytvarka[i][i1][i2] = -1;
                }
            }
        }

        for (int i3 = 0; i3 < eil; i3++)
        {
            for (int i4 = 0; i4 < stul; i4++)
            {
                for (int i2 = 0; i2 < 10; i2++)
                {
                    if ( (ressss[i3][i4][i2] > -1) && (masyvas[ressss[i3][i4][i2]][1] != null))
                    {
                        int i1 = 0;
                        while (masyvas[ressss[i3][i4][i2]][1].compareTo(mokytojai[i1]) != 0)
                        {
                            i1++;
                        }
                        mokytvarka[i1][i3][i4] = ressss[i3][i4][i2];
                    }
                }
            }
        }
        formuotimokytLangus();
    }

    // Marks the free periods (-2) between a teacher's lessons
    public void formuotimokytLangus()
    {
        int i;
        int i00;
        int i11;
        // Same steps as formuotimokLangus, over the teacher views.
        for (int i0 = 0; i0 < stsk1; i0++)
        {
            for (int i1 = 0; i1 < eil; i1++)
            {
                for (int i2 = 0; i2 < stul; i2++)
                {
                    if (mokytvarka[i0][i1][i2] == -2)
                    {
                        mokytvarka[i0][i1][i2] = -1;
                    }
                }
            }
        }

        for (int i2 = 0; i2 < stsk1; i2++)
        {
            for (i11 = 0; i11 < stul; i11++)
            {
                i = 0;
                i00 = 0;
                int i01 = 0;
                while (i < eil - 1)
                {
                    while ( (mokytvarka[i2][i][i11] < 0) && (i < eil - 1))
                    {
                        i++;
                    }
                    while ( (mokytvarka[i2][i][i11] > -1) && (i < eil - 1))
                    {
                        i++;
                    }
                    if (i < eil - 1)
                    {
                        i00 = i;
                    }
                    while ( (mokytvarka[i2][i][i11] < 0) && (i < eil - 1))
                    {
                        i++;
                    }
                    if (i00 > i01)
                    {
                        if (i < eil - 1)
                        {
                            i01 = i;
                        }
                        if (i == eil - 1)
                        {
                            if (mokytvarka[i2][eil - 1][i11] > -1)
                            {
                                i01 = eil - 1;
                            }
                        }
                    }
                    for (int i3 = i00; i3 < i01; i3++)
                    {
                        mokytvarka[i2][i3][i11] = -2;
                    }
                    i00 = i01;
                }
            }
        }
    }

    public int mokytojubaudos(int[][][] ressss)
    {
        // Counts the -2 entries (gaps between lessons) in all teacher views and multiplies by
        // weight 1; 4 gaps at weight 3 give 12.
        mokytbaud = 0;
        for (int i0 = 0; i0 < stsk1; i0++)
        {
            for (int i1 = 0; i1 < eil; i1++)
            {
                for (int i2 = 0; i2 < stul; i2++)
                {
                    if (ressss[i0][i1][i2] == -2)
                    {
                        mokytbaud = mokytbaud + 1;
                    }
                }
            }
        }
        mokytbaud = mokytbaud * p_points[1]; // baudos taskai pagal tai, kiek kartu per diena mokytojui bus tusti langai
        return mokytbaud;
    }

    public int mokiniubaudos(int[][][] ress)
    {
        // Counts the -2 entries in all student views and multiplies by weight 0.
        mokbaud = 0;
        for (int i0 = 0; i0 < stsk; i0++)
        {
            for (int i1 = 0; i1 < eil; i1++)
            {
                for (int i2 = 0; i2 < stul; i2++)
                {
                    if (ress[i0][i1][i2] == -2)
                    {
                        mokbaud = mokbaud + 1;
                    }
                }
            }
        }
        mokbaud = mokbaud * p_points[0]; // baudos taskai pagal tai, kiek kartu per diena mokiniui bus tusti langai
        return mokbaud;
    }

    /**
     * One penalty unit per row whose kodu_less entry is set, unless keisti_z is true at the end.
     * keisti_z becomes true when two lessons with that code sit at the same slot in periods p and
     * p+1 of one day, and false again when a later slot with that code has a different lesson
     * below it. Codes already matched are kept in p1 and skipped.
     */
    public int dvipambaudos(int[][][] r)
    {
        dvibaud = 0;
        String[] p1 = new String[n];
        int k = 0;
        boolean praleisti = false;
        for (int ii = 0; ii < n; ii++)
        {
            boolean keisti_z = false;
            praleisti = false;
            // Lesson codes are looked up in masyvukas, the copy from the last formavimas, which
            // has the same row order as the grid.
            if (kodu_less[ii] != null)
            {

                for (int iii = 0; iii < eil - 1; iii++)
                {
                    for (int iiii = 0; iiii < stul; iiii++)
                    {
                        for (int iiiii = 0; iiiii < 10; iiiii++)
                        {
                            if ( (r[iii][iiii][iiiii] != -8) && (r[iii + 1][iiii][iiiii] != -8))
                            {
                                for (int iv = 0; iv < k; iv++)
                                {
                                    if ( (kodu_less[ii].compareTo(p1[iv]) == 0) && (kodu_less[ii] != null))
                                    {
                                        praleisti = true;
                                    }
                                }
                                if (praleisti == false)
                                {
                                    if (kodu_less[ii].compareTo(masyvukas[r[iii][iiii][iiiii]][0]) == 0)
                                    {
                                        if (kodu_less[ii].compareTo(masyvukas[r[iii + 1][iiii][iiiii]][0]) == 0)
                                        {
                                            p1[k] = kodu_less[ii];
                                            keisti_z = true;
                                            k++;
                                        }
                                        else
                                        {
                                            keisti_z = false;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                if (keisti_z == false)
                {
                    dvibaud += 1;
                }
            }
        }

        // The count is multiplied by weight 2.
        dvibaud = dvibaud * p_points[2];
        return dvibaud;
    }

    public int daybaudos(int[][][] r)
    {
        // For each teacher with a listed day, counts every slot holding one of that teacher's
        // lessons on that day, then multiplies by weight 3. Two such lessons at weight 3 give 6.
        daybaud = 0;
        String diena = " ";
        for (int ii1 = 0; ii1 < stsk1; ii1++)
        {
            for (int ii = 1; ii < 3; ii++)
            {
                if (teach_doff[ii1][ii].compareTo("  ") != 0)
                {
                    for (int iii = 0; iii < eil; iii++)
                    {
                        for (int iiii = 0; iiii < stul; iiii++)
                        {
                            for (int iiiii = 0; iiiii < 10; iiiii++)
                            {
                                if ( (r[iii][iiii][iiiii] != -8) && (teach_doff[ii1][0].compareTo(masyvas[r[iii][iiii][iiiii]][1]) == 0))
                                {
                                    if (iiii == 0)
                                    {
                                        diena = "Monday";
                                    }
                                    if (iiii == 1)
                                    {
                                        diena = "Tuesday";
                                    }
                                    if (iiii == 2)
                                    {
                                        diena = "Wednesday";
                                    }
                                    if (iiii == 3)
                                    {
                                        diena = "Thursday";
                                    }
                                    if (iiii == 4)
                                    {
                                        diena = "Friday";
                                    }
                                    if (teach_doff[ii1][ii].compareTo(diena) == 0)
                                    {
                                        daybaud++;
                                    }

                                }
                            }
                        }
                    }
                }
            }
        }
        daybaud = daybaud * p_points[3];
        return daybaud;
    }

    public int pambaudos(int[][][] ress)
    {
        // Counts filled slots in periods nol+1 to eil-1, 10 points each. With nol 9 and eil 11
        // only period index 10 is counted; while eil is at most nol+1 the result is 0.
        pambaud = 0;

        for (int i1 = nol + 1; i1 < eil; i1++)
        {
            for (int i2 = 0; i2 < stul; i2++)
            {
                for (int i3 = 0; i3 < 10; i3++)
                {
                    if (ress[i1][i2][i3] != -8)
                    {
                        pambaud++;
                    }
                }
            }
        }
        pambaud = pambaud * 10;
        return pambaud;
    }

    static public int getvalues()
    {
        return nol;
    }

    static public void setvalues(int nol1)
    {
        nol = nol1;
    }

    static public String[][] getvalues_teach()
    {
        return teach_doff;
    }

    /**
     * Copies columns 0 and 1 for each of the stsk1 teacher rows; column 2 of teach_doff keeps its
     * value. teach must have at least stsk1 rows.
     */
    static public void setvalues_teach(String[][] teach)
    {
        for (int iio = 0; iio < stsk1; iio++)
        {
            for (int iip = 0; iip < 2; iip++)
            {
                teach_doff[iio][iip] = teach[iio][iip];
            }
        }
    }

    static public String[][] getvalues_two()
    {
        return masyvas;
    }

    static public int[] getvalues_two_les()
    {
        return two_less;
    }

    static public void setvalues_two_les(int[] two_les_e)
    {
        // Copies as many entries as the given array holds into two_less, which has n entries.
        for (int g = 0; g < two_les_e.length; g++)
        {
            two_less[g] = two_les_e[g];
        }
    }

    static public int[] getvalues_penalty()
    {
        return p_points;
    }

    static public void setvalues_penalty(int[] p_poi)
    {
        // Exactly four weights are copied, in the order used by the penalty methods.
        for (int o1 = 0; o1 < 4; o1++)
        {
            p_points[o1] = p_poi[o1];
        }
    }

    // Checks whether the lesson of student m6 at (r1, s1) can be moved to (r, s)
    boolean tikrinti(int m6, int r, int s, int r1, int s1)
    {
        boolean kemb = true;

        // The lesson at (r1, s1) is taken with every student who shares it there; if any of them
        // has a lesson at (r, s) the move is refused. m6 itself passes, since its entry at (r, s)
        // is the gap.
        for (int k36 = 0; k36 < stsk; k36++)
        {
            if ( (moktvarka[k36][r1][s1] == moktvarka[m6][r1][s1]))
            {
                if (moktvarka[k36][r][s] > -1)
                {
                    kemb = false;
                }
            }
        }

        // The lesson's teacher must be free at (r, s) in the teacher views.
        for (int k37 = 0; k37 < stsk1; k37++)
        {

            if ( (mokytojai[k37].compareTo(masyvas[moktvarka[m6][r1][s1]][1]) == 0) &&
                (mokytvarka[k37][r][s] > -1))
            {
                kemb = false;
            }
        }

        // No lesson already in the target cell may have the same field 2 as the moved one.
        for (int k39 = 0; k39 < 10; k39++)
        {
            if (matrica[r][s][k39] > -1)
            {
                if (masyvas[matrica[r][s][k39]][2].compareTo(masyvas[moktvarka[m6][r1][s1]][2]) == 0)
                {
                    kemb = false;
                }
            }
        }
        return kemb;
    }

    void button2_ActionPerformed(java.awt.event.ActionEvent event)
    {
        // Opens the Restrictions dialog; any exception while showing it is swallowed.
        button2_ActionPerformed_Interaction1(event);
    }

    void button2_ActionPerformed_Interaction1(java.awt.event.ActionEvent event)
    {
        try
        {
            // Create an instance of the target visual class and show it.
            (new Restrictions(GetFrame.find(this), true)).setVisible(true);
        }
        catch (Exception e)
        {}
    }

    void button3_ActionPerformed(java.awt.event.ActionEvent event)
    {
        // Opens the Penalty dialog; any exception while showing it is swallowed.
        button3_ActionPerformed_Interaction1(event);
    }

    void button3_ActionPerformed_Interaction1(java.awt.event.ActionEvent event)
    {
        try
        {
            // Create an instance of the target visual class and show it.
            (new Penalty(GetFrame.find(this), true)).setVisible(true);
        }
        catch (Exception e)
        {}
    }

    void button5_KeyTyped(java.awt.event.KeyEvent event)
    {
    }

    void button5_KeyPressed(java.awt.event.KeyEvent event)
    {
    }

    void button5_KeyReleased(java.awt.event.KeyEvent event)
    {
    }

    void Langas_componentResized(java.awt.event.ComponentEvent event)
    {
    }

    void Langas_componentMoved(java.awt.event.ComponentEvent event)
    {
    }

    class SymAction
        implements java.awt.event.ActionListener
    {
        /**
         * Sends each button's action to its handler; Stop (button5) calls nutraukti directly,
         * which ends the optimization thread and shows the best version.
         */
        public void actionPerformed(java.awt.event.ActionEvent event)
        {
            Object object = event.getSource();
            if (object == button6)
            {
                button6_ActionPerformed(event);
            }
            else if (object == button2)
            {
                button2_ActionPerformed(event);
            }
            else if (object == button3)
            {
                button3_ActionPerformed(event);
            }
            else if (object == button9)
            {
                button9_ActionPerformed(event);
            }
            else if (object == button7)
            {
                button7_ActionPerformed(event);
            }
            else if (object == button4)
            {
                button4_ActionPerformed(event);
            }
            else if (object == button5)
            {
                nutraukti();
            }
            else if (object == button10)
            {
                button10_ActionPerformed(event);
            }
        }
    }

    void button6_ActionPerformed(java.awt.event.ActionEvent event)
    {
        button6_ActionPerformed_Interaction1(event);
    }

    void button6_ActionPerformed_Interaction1(java.awt.event.ActionEvent event)
    {
        try
        {
            // Create an instance of the target visual class and show it.
            (new Help(GetFrame.find(this), true)).setVisible(true);
        }
        catch (Exception e)
        {}
    }

    void button7_ActionPerformed(java.awt.event.ActionEvent event)
    {
        button7_ActionPerformed_Interaction1(event);
    }

    void button7_ActionPerformed_Interaction1(java.awt.event.ActionEvent event)
    {
        // All step buttons go off while the start grid is built; nutraukti1 turns Optimization and
        // Read data back on when it is done.
        button2.setEnabled(false);
        button3.setEnabled(false);
        button4.setEnabled(false);
        button5.setEnabled(false);
        button7.setEnabled(false);
        button9.setEnabled(false);

        try
        {
            // The dialog stays up while Fredas1 runs and is hidden by nutraukti1.
            ddd = new Starting(GetFrame.find(this), false);
            ddd.setVisible(true);
        }
        catch (Exception e)
        {}

        fff1 = new Fredas1();
        fff1.pradeti();
    }

    /**
     * Called at the end of Fredas1.run: hides the dialog and turns on the three views,
     * Optimization and Read data. Its stabdyti call finds fr already null, so the thread ends by
     * returning.
     */
    void nutraukti1()
    {
        fff1.stabdyti();
        fff1 = null;
        ddd.setVisible(false);
        radioButton1.setEnabled(true);
        radioButton2.setEnabled(true);
        radioButton3.setEnabled(true);

        button4.setEnabled(true);

        button9.setEnabled(true);
    }

    void button4_ActionPerformed(java.awt.event.ActionEvent event)
    {
        button4_ActionPerformed_Interaction1(event);
    }

    void button4_ActionPerformed_Interaction1(java.awt.event.ActionEvent event)
    {
        try
        {
            // The Opselect dialog is shown before the optimization thread is created.
            Opselect dlg = new Opselect(GetFrame.find(this), true);
            dlg.setVisible(true);

        }
        catch (Exception e)
        {}

        fff = new Fredas();
        fff.pradeti();

        // Only Stop stays usable while the search runs.
        button2.setEnabled(false);
        button3.setEnabled(false);
        button4.setEnabled(false);
        button5.setEnabled(true);
        button7.setEnabled(false);
        button9.setEnabled(false);
    }

    /**
     * Optimization thread: a random search that moves one lesson at a time into a student's gap
     * and keeps the best-scoring grid.
     */
    class Fredas implements Runnable
    {
        Thread fr;

        /**
         * Starts a thread only when none is held, so a second call while running does nothing.
         */
        public 
        void pradeti(){
            if (fr == null){
                fr = new Thread(this);
                fr.start();
            }
        }

        /**
         * Ends the thread with Thread.stop, wherever it is in a step.
         */
        public void stabdyti(){
            if(fr != null)
            {
                fr.stop();
                fr=null;
            }
        }

        /**
         * Restarts from the first version, then for itersk steps tries moves for some students and
         * scores the grid after each step. The result is in geriausia and the g fields when
         * nutraukti runs.
         */
        public void run(){
            int tc;
            Random rand2 = new Random();
            // matrica and the working views are reset from pradine and the pr views, so each run
            // begins at the same first version whatever earlier runs found.
            for (int ll = 0; ll <eil; ll++) {
                for (int lll = 0; lll < stul; lll++) {
                    for (int llll = 0; llll < 10; llll++) {
                        matrica[ll][lll][llll] =  pradine[ll][lll][llll];
                    }
                }
            }


// FORMUOJAMA MOKINIU TVARKARASCIU MATRICA
// *******************************************************************************************
            for (int mk=0;mk<stsk; mk++)
              {
               for (int ll = 0; ll <eil; ll++)
                 {
                  for (int lll = 0; lll < stul; lll++)
                    {
                moktvarka [mk][ll][lll] = prmoktvarka [mk][ll][lll];
                    }
                 }
              }

            for (int mp1=0;mp1<stsk1; mp1++)
              {
               for (int ll = 0; ll <eil; ll++)
                 {
                  for (int lll = 0; lll < stul; lll++)
                    {
                 mokytvarka [mp1][ll][lll] = prmokytvarka [mp1][ll][lll];
                }
               }
              }
            // *******************************************************************************************
            // pradedamas stochastinis paieškos procesas
            for (int iter_c=0; iter_c<itersk; iter_c++){
                // Each student is tried only when a draw exceeds probability.
                for (int m6=0; m6<stsk; m6++) {
                    if (rand2.nextFloat() > probability) {
                        for (int j=0;j<stul;j++) {
                            for (int ccc=0;ccc<eil;ccc++){
                                // For each gap of the student, scans every day tcc for that
                                // student's first lesson ll1 and last lesson lll.
                                if (moktvarka [m6][ccc] [j] == -2) {
                                    for (int tcc=0;tcc<stul;tcc++){
                                        int ll1=0;
                                        int lll = eil -1;
                                        // ll1 stops at the first entry that is not -1 and lll at
                                        // the last; since -2 only lies between lessons, both land
                                        // on lessons unless the day is empty.
                                        while (moktvarka [m6][ll1][tcc] == -1 && ll1 < eil - 1) {
                                            ll1++;

                                        }
                                        while (moktvarka [m6][lll][tcc] == -1 && lll > 0) {
                                            lll--;
                                        }
                                        // move either the last or the first lesson of that day into the free period
                                        if (rand2.nextFloat() > 0.5) {
                                            // lll > 0 leaves out a day with no lessons, where lll
                                            // ends at 0; a last lesson in period 0 is not moved
                                            // either.
                                            if (lll > 0 && tikrinti (m6,ccc,j,lll,tcc)) {
                                                for (int k33 = 0; k33 < stsk; k33++) {
                                                    // Every student sharing the lesson moves with it.
                                                    // m6's own source entry is cleared only at the end,
                                                    // because its value is what the other students are
                                                    // matched against here and what the teacher and grid
                                                    // lookups below need.
                                                    if (moktvarka [k33][lll][tcc] == moktvarka [m6][lll][tcc]) {
                                                        moktvarka[k33][ccc][j] = moktvarka[k33][lll][tcc];
                                                        if (k33 != m6) moktvarka [k33][lll][tcc] = -1;
                                                    }
                                                }



                                                // The teacher's lesson moves to the same target
                                                // period and day in the teacher views.
                                                for (int k35 = 0; k35 < stsk1; k35++) {
                                                    if (mokytojai[k35].compareTo(masyvas[moktvarka[m6][lll][tcc]][1]) == 0) {
                                                        mokytvarka[k35][ccc][j] = mokytvarka[k35][lll][tcc];
                                                        mokytvarka[k35][lll][tcc] = -1;
                                                    }
                                                }

                                                // Looks for a free slot in the target cell; the
                                                // search assumes one exists among the 10.
                                                int c1_=0;
                                                while (matrica[ccc][j][c1_] != -8) c1_ ++;
                                                matrica [ccc][j][c1_] = moktvarka [m6][lll][tcc];
                                                int index=0;
                                                while (matrica[lll][tcc] [index] != moktvarka [m6][lll][tcc]) index++;
                                                // The moved lesson is appended at the first -8 slot
                                                // of the target cell, and its source slot becomes -8
                                                // wherever it sat. After a move, the filled slots of
                                                // a cell need not be contiguous.
                                                matrica [lll][tcc] [index] = -8;
                                                // Now that every lookup is done, the source entry of
                                                // m6 is cleared.
                                                moktvarka [m6][lll][tcc] = -1;


                                                // Gaps are recomputed for everyone, since the move
                                                // can open or close gaps for other students and the
                                                // teacher as well.
                                                formuotimokLangus();
                                                formuotimokytLangus();
                                                // Ends the scan over days for this gap once a lesson
                                                // has been moved into it.
                                                tcc = stul;
                                            }
                                        } else {
                                            // ll1 < eil-1 leaves out a day with no lessons, where
                                            // ll1 ends at eil-1; a first lesson in the last period
                                            // is not moved either.
                                            if (ll1 < eil -1 && tikrinti (m6,ccc,j,ll1,tcc)) {
                                                for (int k34 = 0; k34 < stsk; k34++) {
                                                    if (moktvarka [k34][ll1][tcc] == moktvarka [m6][ll1][tcc]) {
                                                        moktvarka [k34][ccc][j] = moktvarka[k34][ll1][tcc];
                                                        if (k34 != m6) moktvarka [k34][ll1][tcc] = -1;

                                                    }
                                                }

                                                for (int k36 = 0; k36 < stsk1; k36++) {
                                                    if (mokytojai [k36].compareTo(masyvas[moktvarka[m6][ll1][tcc]][1]) == 0) {
                                                        mokytvarka [k36][ccc][j] = mokytvarka[k36][ll1][tcc];
                                                        mokytvarka [k36][ll1][tcc] = -1;
                                                    }
                                                }

                                                int c1_=0;
                                                while (matrica[ccc][j][c1_] != -8) c1_++;
                                                matrica [ccc][j][c1_] = moktvarka [m6][ll1][tcc];
                                                int index=0;
                                                while (matrica[ll1][tcc][index] != moktvarka [m6][ll1][tcc]) index++;
                                                matrica [ll1][tcc][index] = -8;
                                                moktvarka[m6][ll1][tcc] = -1;


                                                formuotimokLangus();
                                                formuotimokytLangus();
                                                tcc = stul;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Scores the grid after every step, whether or not anything moved; each call also
                // updates its own field.
                mokiniubaudos (moktvarka);
                mokytojubaudos (mokytvarka);
                pambaudos(matrica);
                dvipambaudos (matrica);
                daybaudos(matrica);
                tc = mokbaud+mokytbaud+pambaud+dvibaud+daybaud;
                // Shows the total of the current grid, not the best one.
                textField2.setText(String.valueOf(tc));
                // Only a strictly lower total replaces the best: its five parts, its views and its
                // grid are copied.
                if (tc < gmokbaud+gmokytbaud+gpambaud+gdvibaud+gdaybaud) {
                    gmokbaud = mokbaud;
                    gmokytbaud = mokytbaud;
                    gpambaud = pambaud;
                    gdvibaud = dvibaud;
                    gdaybaud = daybaud;
                    for (int mm=0;mm<stsk;mm++)
                    {
                      for (int ll = 0; ll < eil; ll++) {
                        for (int lll = 0; lll < stul; lll++) {
                          gmoktvarka[mm][ll][lll] = moktvarka[mm][ll][lll];
                        }
                      }
                    }
                    for (int mm1=0;mm1<stsk1;mm1++)
                    {
                      for (int ll=0;ll<eil;ll++) {
                        for (int lll=0;lll<stul;lll++) {
                          gmokytvarka[mm1][ll][lll] = mokytvarka[mm1][ll][lll];
                        }
                      }
                    }

                    for (int ll = 0; ll < eil; ll++) {
                        for (int lll = 0; lll < stul; lll++) {
                            for (int llll = 0; llll < 10; llll++) {
                                geriausia[ll][lll][llll] = matrica[ll][lll][llll];
                            }
                        }
                    }
                }
            }
            // Clearing fr makes the stabdyti call in nutraukti a no-op, so the thread ends by
            // returning and not by stopping itself.
            fr=null;
            nutraukti();
        }
    }
    /**
     * Ends the optimization, by Stop or at the end of the run: shows the best grid and its total,
     * shows the dialog and starts Fredas2 to upload the best version. fff must not be null here.
     */
    void nutraukti()
    {
        fff.stabdyti();
        fff=null;
        isvestiTvarka(geriausia,2);
        textField2.setText(String.valueOf(gmokbaud+gmokytbaud+gpambaud+gdvibaud+gdaybaud));
        try {
            ddd = new Starting(GetFrame.find(this), false);
            ddd.setVisible(true);
        }
        catch (Exception e) {}

        fff2 = new Fredas2();
        fff2.pradeti();
        button4.setEnabled(true);
        button5.setEnabled(false);
        button9.setEnabled(true);
    }

    /**
     * Called by Fredas2 after the upload, whether it worked or not.
     */
    void nutraukti2()
    {
        ddd.setVisible(false);
    }

    void button5_ComponentShown(java.awt.event.ComponentEvent event)
    {
    }

    void button5_ComponentResized(java.awt.event.ComponentEvent event)
    {
    }

    void button5_FocusGained(java.awt.event.FocusEvent event)
    {
    }

    void button9_FocusGained(java.awt.event.FocusEvent event)
    {
    }

    void button9_ActionPerformed(java.awt.event.ActionEvent event)
    {
        button9_ActionPerformed_Interaction1(event);
    }

    void button9_ActionPerformed_Interaction1(java.awt.event.ActionEvent event)
    {
        // Everything is disabled and both totals are cleared; the clear script is called before
        // the new data are read.
        button2.setEnabled(false);
        button3.setEnabled(false);
        button4.setEnabled(false);
        button5.setEnabled(false);
        button7.setEnabled(false);
        button9.setEnabled(false);
        textField1.setText("");
        textField2.setText("");
        Clear();
        try {
            nuskaitymas();
            // The name choices take the new lists at once, so a view that is on never looks up a
            // name of the old data.
            choice1.removeAll();
            choice2.removeAll();
            for (int i1 = 0; i1 < stsk; i1++)
            {
                choice1.addItem(mokiniai[i1]);
            }
            for (int i1 = 0; i1 < stsk1; i1++)
            {
                choice2.addItem(mokytojai[i1]);
            }
        }
        catch (Exception e) {
            // A read or parse error is shown in textArea2; the lists keep what they held before
            // the error.
            textArea2.setText(String.valueOf(e));
        }

        // These buttons come back on even after a failed read; Optimization and the view buttons
        // wait for Starting schedule.
        button2.setEnabled(true);
        button3.setEnabled(true);
        button7.setEnabled(true);
        button9.setEnabled(true);
    }

    static class SymComponent
        extends java.awt.event.ComponentAdapter
    {
        /**
         * Passes component events from the applet and the Stop button to their handlers.
         */
        public void componentShown(java.awt.event.ComponentEvent event)
        {
            Object object = event.getSource();
            if (object == aApplet.button5)
            {
                aApplet.button5_ComponentShown(event);
            }
        }

        public void componentMoved(java.awt.event.ComponentEvent event)
        {
            Object object = event.getSource();
            if (object == aApplet)
            {
                aApplet.Langas_componentMoved(event);
            }
        }

        public void componentResized(java.awt.event.ComponentEvent event)
        {
            Object object = event.getSource();
            if (object == aApplet)
            {
                aApplet.Langas_componentResized(event);
            }
            else if (object == aApplet.button5)
            {
                aApplet.button5_ComponentResized(event);
            }
        }

        SymComponent(Langas aApplet)
        {
            this.aApplet = aApplet;
        }

        Langas aApplet;
    }

    static class SymKey
        extends java.awt.event.KeyAdapter
    {
        /**
         * Passes key events from the Stop button to its handlers.
         */
        public void keyTyped(java.awt.event.KeyEvent event)
        {
            Object object = event.getSource();
            if (object == aApplet.button5)
            {
                aApplet.button5_KeyTyped(event);
            }
        }

        public void keyPressed(java.awt.event.KeyEvent event)
        {
            Object object = event.getSource();
            if (object == aApplet.button5)
            {
                aApplet.button5_KeyPressed(event);
            }
        }

        public void keyReleased(java.awt.event.KeyEvent event)
        {
            Object object = event.getSource();
            if (object == aApplet.button5)
            {
                aApplet.button5_KeyReleased(event);
            }
        }

        SymKey(Langas aApplet)
        {
            this.aApplet = aApplet;
        }

        Langas aApplet;
    }

    static class SymFocus
        extends java.awt.event.FocusAdapter
    {
        /**
         * Passes focus events from Stop and Read data to their handlers.
         */
        public void focusGained(java.awt.event.FocusEvent event)
        {
            Object object = event.getSource();
            if (object == aApplet.button5)
            {
                aApplet.button5_FocusGained(event);
            }
            else if (object == aApplet.button9)
            {
                aApplet.button9_FocusGained(event);
            }
        }

        SymFocus(Langas aApplet)
        {
            this.aApplet = aApplet;
        }

        Langas aApplet;
    }

    void button10_ActionPerformed(java.awt.event.ActionEvent event)
    {
        button10_ActionPerformed_Interaction1(event);
    }

    /**
     * Any exception while showing About is swallowed.
     */
    void button10_ActionPerformed_Interaction1(java.awt.event.ActionEvent event)
    {
        try
        {
            // Create an instance of the target visual class and show it.
            (new About(GetFrame.find(this), true)).setVisible(true);
        }
        catch (Exception e)
        {}
    }

    /**
     * Start-grid thread: builds a grid holding every lesson, then the first version, its views and
     * penalties.
     */
    class Fredas1 implements Runnable
    {
        Thread fr;

        public 
        void pradeti(){
            if (fr == null){
                fr = new Thread(this);
                fr.start();
            }
        }

        public void stabdyti(){
            if(fr != null)
            {
                fr.stop();
                fr=null;
            }
        }

        public void run(){

            // visopam is the sum of the weekly counts, the number of slots the grid must hold.
            visopam = 0;
            eil = nol;
            for (int i = 0; i < n; i++)
            {
                visopam += Integer.valueOf(masyvas[i][3]).intValue();
            }

            // Rows without a double-lesson choice keep a null code, which dviejupamokusudejimas
            // and dvipambaudos skip.
            kodu_less = new String[n];
            for (int i = 0; i < n; i++)
            {
                if (two_less[i] > -1)
                {
                    kodu_less[i] = masyvas[two_less[i]][0];
                }
            }

            visopam1 = 0;
            int k19 = 0;
            // retry with shuffled lessons until all of them fit, adding a period every 50 tries
            while (visopam - visopam1 != 0)
            {
                formavimas();
                visopam1 = 0;
                // A try succeeds when the number of filled slots equals visopam.
                for (int ll = 0; ll < eil; ll++)
                {
                    for (int lll = 0; lll < stul; lll++)
                    {
                        for (int llll = 0; llll < 10; llll++)
                        {
                            if (matrica[ll][lll][llll] > -1)
                            {
                                visopam1++;
                            }
                        }
                    }
                }
                if (visopam - visopam1 != 0)
                {
                    ismaisyti();
                }
                k19++;
                // k19 resets once it passes 50, so eil grows by one after 51 failed tries. For
                // example, nol 9 gives 10 periods from try 52 on.
                if (k19 > 50 && visopam - visopam1 != 0)
                {
                    k19 = 0;
                    eil++;
                }
            }

            // Both grids are allocated with the final eil; the views below take the same size.
            geriausia = new int[eil][stul][10];
            pradine = new int[eil][stul][10];
            for (int ll = 0; ll < eil; ll++) {
                for (int i1 = 0; i1 < stul; i1++) {
                    for (int i2 = 0; i2 < 10; i2++) {
                        geriausia[ll][i1][i2] = matrica[ll][i1][i2];
                        pradine[ll][i1][i2] = matrica[ll][i1][i2];
                    }
                }
            }

            // Only the copy in geriausia is reordered; pradine keeps the order formavimas gave it,
            // and all first-version views and penalties come from pradine.
            surusiuotimatrica(geriausia);
            mokiniuTvarka(pradine);
            prmoktvarka = new int[stsk][eil][stul];
            gmoktvarka = new int[stsk][eil][stul];
            for (int mk = 0; mk < stsk; mk++)
            {
                for (int ll = 0; ll < eil; ll++)
                {
                    for (int lll = 0; lll < stul; lll++)
                    {
                        prmoktvarka[mk][ll][lll] = moktvarka[mk][ll][lll];
                        gmoktvarka[mk][ll][lll] = moktvarka[mk][ll][lll];
                    }
                }
            }
            // The best-version penalties start equal to the first version's, so the first
            // optimization step only has to beat the start grid.
            mokiniubaudos(moktvarka);
            gmokbaud = mokbaud;
            prmokbaud = mokbaud;

            mokytojutvark(pradine);
            prmokytvarka = new int[stsk1][eil][stul];
            gmokytvarka = new int[stsk1][eil][stul];
            for (int mp = 0; mp < stsk1; mp++)
            {
                for (int ll = 0; ll < eil; ll++)
                {
                    for (int lll = 0; lll < stul; lll++)
                    {
                        prmokytvarka[mp][ll][lll] = mokytvarka[mp][ll][lll];
                        gmokytvarka[mp][ll][lll] = mokytvarka[mp][ll][lll];
                    }
                }
            }
            mokytojubaudos(mokytvarka);

            gmokytbaud = mokytbaud;
            prmokytbaud = mokytbaud;
            isvestiTvarka(pradine, 1);
            isvestiTvarka(geriausia, 2);
            // Clearing fr first means the stabdyti call in nutraukti1 does nothing, so this thread
            // ends by returning.
            fr = null;

            pambaudos(pradine);
            prpambaud = pambaud;
            gpambaud = pambaud;

            dvipambaudos(pradine);
            prdvibaud = dvibaud;
            gdvibaud = dvibaud;

            daybaudos(pradine);
            prdaybaud = daybaud;
            gdaybaud = daybaud;

            // textField1 shows the first version's total; textField2 starts with the same total.
            textField1.setText(String.valueOf(prmokbaud + prmokytbaud + prpambaud + prdvibaud + prdaybaud));
            textField2.setText(String.valueOf(gmokbaud + gmokytbaud + gpambaud + gdvibaud + gdaybaud));

            // matrica is also reordered, but each optimization run overwrites it from pradine
            // first.
            surusiuotimatrica(matrica);
            nutraukti1();
        }
    }

    /**
     * Upload thread: runs Output once and then hides the dialog.
     */
    class Fredas2 implements Runnable
    {
        Thread fr;

        public 
        void pradeti(){
            if (fr == null){
                fr = new Thread(this);
                fr.start();
            }
        }

        public void stabdyti(){
            if(fr != null)
            {
                fr.stop();
                fr=null;
            }
        }

        public void run(){
            try {
                // Any exception from the upload ends up in textArea1, and the dialog is hidden in
                // every case.
                Output();
            }
            catch (Exception e) {
                textArea1.append(String.valueOf(e));
            }
            nutraukti2();
        }
    }
}
